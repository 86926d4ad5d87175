package app.api;

/**
 * Signed-in user, read by Moshi's reflective adapter.
 */
public final class UserInfo {
    private String loginId;
    private String name;
}
