package emv.types;

/**
 * What an EMV data element holds.
 */
public enum DataType {
    BINARY,
    NUMERIC,
    DATE,
    TEXT,
    DOL,
    TEMPLATE
}
