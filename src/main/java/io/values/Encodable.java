/*
 * Values that write themselves into a ValueWriter and report an int kind and a label.
 */
package io.values;

import org.jetbrains.annotations.NotNull;

public interface Encodable
{
    void writeTo(@NotNull ValueWriter writer);

    int getKind();

    @NotNull String getLabel();
}
