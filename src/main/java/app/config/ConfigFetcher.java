/*
 * Contract for a suspending configuration fetch. It takes a parameter map and two function
 * arguments, and its result is delivered through the continuation.
 */
package app.config;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ConfigFetcher {

    Object fetch(
        Map params,
        Function2 sessionEnabledSource,
        Function2 samplingRateSource,
        Continuation continuation
    );
}
