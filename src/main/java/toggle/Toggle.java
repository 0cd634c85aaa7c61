package toggle;

/**
 * The two shared states ToggleFactory hands out.
 */
public enum Toggle {
    On,
    Off
}
