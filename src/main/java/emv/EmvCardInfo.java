package emv;

import card.CardType;

import java.util.Collection;
import java.util.List;

/**
 * Mutable card data. The setters store the references they are given, so later changes to a passed
 * list or collection show up through the getters.
 */
public class EmvCardInfo extends BaseEmvModel {

    private static final long serialVersionUID = 736740432469989941L;

    /**
     * Every field starts as null, 0 or false and stays that way until its setter runs.
     */
    private String aid;

    private String applicationLabel;

    private String cardNumber;

    private String expireDate;

    private String holderLastname;

    private String holderFirstname;

    private boolean nfcLocked;

    /**
     * Reads 0 when never set, so an unset count and a real zero look the same.
     */
    private int leftPinTry;

    private CardType type;

    private ApplicationFlags service;

    private List<TransactionData> listTransactions;

    /**
     * Null until setAtrDescription is called; nothing here creates an empty collection.
     */
    private Collection<String> atrDescription;

    /**
     * @return aid
     */
    public String getAid() {
        return aid;
    }

    /**
     * @return applicationLabel
     */
    public String getApplicationLabel() {
        return applicationLabel;
    }

    /**
     * @return atrDescription
     */
    public Collection<String> getAtrDescription() {
        return atrDescription;
    }

    /**
     * @return cardNumber
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Two cards are equal when they have the same non-null card number.
     */
    @Override
    public boolean equals(final Object other) {
        // instanceof also accepts subclasses, and a null argument fails the test and gives false.
        if (other instanceof EmvCardInfo) {
            // A null card number never matches, not even the same object, so cards without a
            // number are all unequal.
            if (cardNumber != null) {
                // Only the card number is compared; aid, label, holder names, dates and
                // transactions are ignored.
                return cardNumber.equals(((EmvCardInfo) other).getCardNumber());
            }
        }
        return false;
    }

    /**
     * Consistent with {@link #equals(Object)}: based on the card number only.
     */
    @Override
    public int hashCode() {
        return cardNumber != null ? cardNumber.hashCode() : 0;
    }

    /**
     * @return expireDate
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * @return holderFirstname
     */
    public String getHolderFirstname() {
        return holderFirstname;
    }

    /**
     * @return holderLastname
     */
    public String getHolderLastname() {
        return holderLastname;
    }

    /**
     * @return leftPinTry
     */
    public int getLeftPinTry() {
        return leftPinTry;
    }

    /**
     * @return listTransactions
     */
    public List<TransactionData> getListTransactions() {
        // Returns the stored list itself, or null when it was never set.
        return listTransactions;
    }

    /**
     * @return service
     */
    public ApplicationFlags getService() {
        return service;
    }

    /**
     * @return type
     */
    public CardType getType() {
        return type;
    }


    /**
     * @return nfcLocked
     */
    public boolean isNfcLocked() {
        return nfcLocked;
    }

    /**
     * @param aid new value of {@link #getAid()}.
     */
    public void setAid(final String aid) {
        this.aid = aid;
    }

    /**
     * @param applicationLabel new value of {@link #getApplicationLabel()}.
     */
    public void setApplicationLabel(final String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    /**
     * @param atrDescription new value of {@link #getAtrDescription()}.
     */
    public void setAtrDescription(final Collection<String> atrDescription) {
        this.atrDescription = atrDescription;
    }

    /**
     * @param cardNumber new value of {@link #getCardNumber()}.
     */
    public void setCardNumber(final String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * @param expireDate new value of {@link #getExpireDate()}.
     */
    public void setExpireDate(final String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * @param holderFirstname new value of {@link #getHolderFirstname()}.
     */
    public void setHolderFirstname(final String holderFirstname) {
        this.holderFirstname = holderFirstname;
    }

    /**
     * @param holderLastname new value of {@link #getHolderLastname()}.
     */
    public void setHolderLastname(final String holderLastname) {
        this.holderLastname = holderLastname;
    }

    /**
     * @param leftPinTry new value of {@link #getLeftPinTry()}.
     */
    public void setLeftPinTry(final int leftPinTry) {
        this.leftPinTry = leftPinTry;
    }

    /**
     * @param listTransactions new value of {@link #getListTransactions()}.
     */
    public void setListTransactions(final List<TransactionData> listTransactions) {
        this.listTransactions = listTransactions;
    }

    /**
     * @param nfcLocked new value of {@link #isNfcLocked()}.
     */
    public void setNfcLocked(final boolean nfcLocked) {
        this.nfcLocked = nfcLocked;
    }

    /**
     * @param service new value of {@link #getService()}.
     */
    public void setService(final ApplicationFlags service) {
        this.service = service;
    }

    /**
     * @param type new value of {@link #getType()}.
     */
    public void setType(final CardType type) {
        this.type = type;
    }


}
