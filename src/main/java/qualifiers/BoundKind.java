package qualifiers;

/**
 * Type-use locations a qualifier may be written at.
 */
public enum BoundKind {
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND
}
