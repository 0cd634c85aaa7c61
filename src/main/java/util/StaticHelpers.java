/*
 * Has only a private constructor, so other classes cannot instantiate it.
 */
package util;

public final class StaticHelpers {
    private StaticHelpers() {}
}
