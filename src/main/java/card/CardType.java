package card;

/**
 * Payment schemes, known by the start of their application identifiers.
 */
public enum CardType {
    VISA("Visa", "A000000003"),
    MASTER_CARD("Mastercard", "A000000004"),
    AMERICAN_EXPRESS("American Express", "A000000025"),
    JCB("JCB", "A000000065"),
    DISCOVER("Discover", "A000000152"),
    UNIONPAY("UnionPay", "A000000333"),
    MIR("Mir", "A000000658"),
    UNKNOWN("", "");

    private final String name;
    private final String ridPrefix;

    CardType(final String name, final String ridPrefix) {
        this.name = name;
        this.ridPrefix = ridPrefix;
    }

    public String getName() {
        return name;
    }

    /**
     * The scheme of an application identifier given in hex; UNKNOWN when none matches.
     */
    public static CardType fromAid(final String aidHex) {
        if (aidHex != null) {
            for (CardType t : values()) {
                if (!t.ridPrefix.isEmpty() && aidHex.toUpperCase().startsWith(t.ridPrefix)) {
                    return t;
                }
            }
        }
        return UNKNOWN;
    }
}
