/*
 * Two environments, looked up case-insensitively by name, e.g. "live" gives LIVE; anything else,
 * null included, yields null.
 */
package app.challenge;

public enum Environment {
    TEST,
    LIVE;

    public static Environment fromName(String name) {
        for (Environment env : Environment.values()) {
            if (env.name().equalsIgnoreCase(name)) {
                return env;
            }
        }

        return null;
    }
}
