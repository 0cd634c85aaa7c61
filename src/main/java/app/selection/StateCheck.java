/*
 * Reports a single enabled or disabled state as a boolean.
 */
package app.selection;

public interface StateCheck {

    boolean isEnabled();
}
