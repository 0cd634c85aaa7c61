package emv;

import com.garratro.billet.commonlib.emvreader.model.enums.CountryCode;
import com.garratro.billet.commonlib.emvreader.model.enums.CurrencyCode;
import com.garratro.billet.commonlib.emvreader.model.enums.TransactionType;
import com.garratro.billet.commonlib.emvreader.parser.apdu.annotation.ApduField;
import com.garratro.billet.commonlib.emvreader.parser.apdu.impl.ApduModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Each field maps to an EMV tag, and the sizes are in bits: amount 9F02 uses 48 bits, which is 6
 * bytes or twelve BCD digits.
 */
public class TransactionData extends ApduModel<TransactionData> implements Serializable {

    /**
     * Changing this value makes previously serialized transactions unreadable.
     */
    private static final long serialVersionUID = -7050737312961921452L;

    // 9F 02
    @ApduField(tag = "9f02", format = "BCD_Format", index = 1, size = 48)
    private Float amount;

    /**
     * The index values run from 1 to 7 with no gaps or repeats. date is declared second but has
     * index 5, so declaration order is not the read order.
     */
    @ApduField(tag = "9a", dateStandard = 1, index = 5, format = "yyMMdd", size = 24)
    private Date date;

    /**
     * readHexa keeps this single byte as hex text rather than a number.
     */
    @ApduField(tag = "9f27", index = 2, readHexa = true, size = 8)
    private String cryptogram;

    /**
     * The country and currency codes each take 16 bits, or two bytes.
     */
    @ApduField(tag = "9f1a", index = 3, size = 16)
    private CountryCode terminalCountry;

    @ApduField(tag = "5f2a", index = 4, size = 16)
    private CurrencyCode currency;

    @ApduField(tag = "9c", index = 6, readHexa = true, size = 8)
    private TransactionType transactionType;

    /**
     * time holds only the clock part, from tag 9F21, while the day comes separately from tag 9A.
     */
    @ApduField(tag = "9f21", dateStandard = 1, index = 7, format = "HHmmss", size = 24)
    private Date time;

    /**
     * @return amount
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * @return currency
     */
    public CurrencyCode getCurrency() {
        return currency;
    }

    /**
     * @return cryptogram
     */
    public String getCryptogram() {
        return cryptogram;
    }

    /**
     * @return date
     */
    public Date getDate() {
        return date;
    }

    /**
     * @return terminalCountry
     */
    public CountryCode getTerminalCountry() {
        return terminalCountry;
    }

    /**
     * @return time
     */
    public Date getTime() {
        return time;
    }

    /**
     * @return transactionType
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * @param amount new value of {@link #getAmount()}.
     */
    public void setAmount(final Float amount) {
        this.amount = amount;
    }

    /**
     * @param currency new value of {@link #getCurrency()}.
     */
    public void setCurrency(final CurrencyCode currency) {
        this.currency = currency;
    }

    /**
     * @param cyptogramData new value of {@link #getCryptogram()}.
     */
    public void setCryptogram(final String cyptogramData) {
        this.cryptogram = cyptogramData;
    }

    /**
     * @param date new value of {@link #getDate()}.
     */
    public void setDate(final Date date) {
        this.date = date;
    }

    /**
     * @param terminalCountry new value of {@link #getTerminalCountry()}.
     */
    public void setTerminalCountry(final CountryCode terminalCountry) {
        this.terminalCountry = terminalCountry;
    }

    /**
     * @param time new value of {@link #getTime()}.
     */
    public void setTime(final Date time) {
        this.time = time;
    }

    /**
     * @param transactionType new value of {@link #getTransactionType()}.
     */
    public void setTransactionType(final TransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
