package emv;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base class of the EMV models, providing a common toString().
 */
public abstract class BaseEmvModel implements Serializable {

    /**
     * Changing this value makes previously serialized subclass instances unreadable.
     */
    private static final long serialVersionUID = -456811026151402726L;

    @Override
    @NonNull
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
