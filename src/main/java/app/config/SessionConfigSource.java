package app.config;

import k8.Unit;
import o8.Continuation;
import tb.a_2;

public interface SessionConfigSource {

    Boolean getSessionEnabled();

    Double getSamplingRate();

    a_2 getSessionRestartTimeout();

    /**
     * Suspend-style; completion is signalled through the continuation.
     */
    Object loadConfigs(Continuation continuation);

    abstract class SessionConfigDefaults {
        /**
         * Default implementation: it does nothing and returns Unit at once, for sources with
         * nothing to load.
         */
        public static Object loadConfigs(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
