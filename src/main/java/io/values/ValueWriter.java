/*
 * Closeable sink for tagged values: each write pairs an int tag with a double, long, string or
 * byte array, writeTag writes a bare tag, and flush is separate.
 */
package io.values;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;

public interface ValueWriter extends Closeable
{
    void writeDouble(int tag, double value);

    void flush();

    void writeBytes(int tag, @NotNull byte[] value);

    void writeString(int tag, @NotNull String value);

    void writeTag(int tag);

    void writeLong(int tag, long value);
}
