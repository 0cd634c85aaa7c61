/*
 * Fixed strings for building HTTP requests: the Authorization header name, the Basic scheme word
 * and three request paths, of which only the captcha path begins with a slash.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

public final class ApiConstants {
    @NotNull
    public static final java.lang.String AUTH_HEADER_NAME = "Authorization";
    @org.jetbrains.annotations.NotNull
    public static final app.api.ApiConstants INSTANCE = new ApiConstants();
    @NotNull
    public static final java.lang.String BASIC_SCHEME = "Basic";
    @NotNull
    public static final java.lang.String CAPTCHA_IMAGE_PATH = "/api/captcha/image";
    @NotNull
    public static final java.lang.String REGISTRATION_CHECK_PATH = "api/user/registration/check";
    @NotNull
    public static final java.lang.String CHANGE_PASSWORD_CHECK_PATH = "api/user/changePassword/check";

    private ApiConstants() {
    }
}
