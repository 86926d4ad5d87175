/*
 * Immutable holder for session settings and their cache metadata, where each of the five fields
 * may be null. Equality, hashing and the string form all cover the five fields in declaration
 * order. Two instances are equal only when each pair of fields is equal, and null matches only
 * null.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    private final Boolean sessionEnabled;
    private final Double sessionSamplingRate;
    private final Integer sessionRestartTimeout;
    private final Integer cacheDuration;
    private final Long cacheUpdatedTime;

    public SessionConfigs(
        Boolean sessionEnabled,
        Double sessionSamplingRate,
        Integer sessionRestartTimeout,
        Integer cacheDuration,
        Long cacheUpdatedTime
    ) {
        this.sessionEnabled = sessionEnabled;
        this.sessionSamplingRate = sessionSamplingRate;
        this.sessionRestartTimeout = sessionRestartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    public final Boolean getSessionEnabled() {
        return this.sessionEnabled;
    }

    public final Double getSessionSamplingRate() {
        return this.sessionSamplingRate;
    }

    public final Integer getSessionRestartTimeout() {
        return this.sessionRestartTimeout;
    }

    public final Integer getCacheDuration() {
        return this.cacheDuration;
    }

    public final Long getCacheUpdatedTime() {
        return this.cacheUpdatedTime;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) object;
        // Each check passes when both values are null or the first equals the second. Boxed Double
        // equality counts NaN as equal to NaN and 0.0 as different from -0.0.
        if (!Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        return Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime);
    }

    @Override
    public int hashCode() {
        Boolean enabled = this.sessionEnabled;
        int lastHash = 0;
        // A null field contributes 0 to the hash.
        int fieldHash = enabled == null ? 0 : enabled.hashCode();
        // The result is (((h1*31+h2)*31+h3)*31+h4)*31+h5, wrapping on int overflow. For example,
        // with only sessionEnabled set to TRUE (hash 1231) the result is 1231*923521 = 1136854351.
        int result = fieldHash * 31;
        Double samplingRate = this.sessionSamplingRate;
        fieldHash = samplingRate == null ? 0 : samplingRate.hashCode();
        result = (result + fieldHash) * 31;
        Integer intValue = this.sessionRestartTimeout;
        fieldHash = intValue == null ? 0 : intValue.hashCode();
        result = (result + fieldHash) * 31;
        intValue = this.cacheDuration;
        fieldHash = intValue == null ? 0 : intValue.hashCode();
        result = (result + fieldHash) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        if (updatedTime != null) {
            lastHash = updatedTime.hashCode();
        }
        // The last field is added without a final multiply, which matches the usual 31-based hash
        // pattern.
        return result + lastHash;
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }
}
