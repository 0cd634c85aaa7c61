package emv.types;

/**
 * How a tag's value is to be read.
 */
public enum DataType {
    BINARY,
    NUMERIC
}
