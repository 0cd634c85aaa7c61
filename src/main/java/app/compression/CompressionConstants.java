package app.compression;

/**
 * Defines constants for {@link Compression}
 */
public class CompressionConstants {
    /**
     * Identifier of the deflate compression algorithm.
     */
    public static final String ALGORITHM_ID = "DEF";
}
