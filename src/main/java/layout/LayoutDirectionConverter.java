package layout;

public final class LayoutDirectionConverter {
    private LayoutDirectionConverter() {
    }

    /**
     * Wraps a raw float as a layout value; the value is kept as it is.
     */
    public static float convert(float value) {
        return value;
    }
}
