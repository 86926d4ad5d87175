/*
 * Holds a static check, isEnabled, that unconditionally returns true.
 */
package app.splash.hilt;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
