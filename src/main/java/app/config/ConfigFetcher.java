package app.config;

import java.util.Map;

import o8.Continuation;
import x8.p_2;

public interface ConfigFetcher {

    /**
     * Kotlin suspend-style signature: the Continuation receives the result, and the Object return
     * value stands in for it.
     */
    Object fetch(
        Map params,
        p_2 sessionEnabledSource,
        p_2 samplingRateSource,
        Continuation continuation
    );
}
