/*
 * Writer that also reads back longs, ints, timestamps and nullable strings, and can skip.
 */
package io.values;

import nullness.Nullable;

public interface ValueChannel extends ValueWriter
{
    long readLong();

    void skip();

    @Nullable String readString();

    int readInt();

    long readTimestamp();
}
