/*
 * Four-valued answer that a CertaintyChecker returns for an annotation and argument.
 */
package checks;

public enum Certainty
{
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
