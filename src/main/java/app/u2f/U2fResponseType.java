package app.u2f;

import androidx.annotation.NonNull;

/**
 * U2F response types.
 */
@Deprecated
public enum U2fResponseType {

    /**
     * U2F registration message type.
     */
    @NonNull
    REGISTER("u2f_register_response"),

    /**
     * U2F signing message type.
     */
    @NonNull
    SIGN("u2f_sign_response");

    private final String value;

    U2fResponseType(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }

    /**
     * Translates a {@link U2fRequestType} to the matching response type.
     *
     * @param requestType Request type to translate, as defined in {@link U2fRequestType}
     * @return U2f Response type enum, as defined in {@link U2fResponseType}
     */
    @NonNull
    public static U2fResponseType fromCode(@NonNull U2fRequestType requestType)
            throws U2fRequestType.UnsupportedRequestTypeException {
        if (requestType == null) {
            throw new U2fRequestType.UnsupportedRequestTypeException(null);
        }
        switch (requestType.ordinal()) {
            case 0:
                return REGISTER;
            case 1:
                return SIGN;
        }
        throw new U2fRequestType.UnsupportedRequestTypeException(requestType.toString());
    }
}
