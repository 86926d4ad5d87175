/*
 * Contract for a source of session settings: an enabled flag, a sampling rate and a restart
 * timeout, any of which may be null. It also has a suspending load step.
 */
package app.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {

    Boolean getSessionEnabled();

    Double getSamplingRate();

    Duration getSessionRestartTimeout();

    Object loadConfigs(Continuation continuation);

    abstract class SessionConfigDefaults {
        /**
         * The default load does no work and completes at once with Unit.
         */
        public static Object loadConfigs(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
