/*
 * Two enum constants, Ltr and Rtl, with no fields or methods.
 */
package layout;

public enum LayoutDirection {
    Ltr,
    Rtl
}
