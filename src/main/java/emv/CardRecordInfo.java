package emv;

/**
 * A plain mutable holder that, unlike the other EMV models, is not Serializable and keeps the
 * default toString.
 */
public class CardRecordInfo {
    /**
     * Every field reads as 0 or false until its setter is called.
     */
    private int sfi;
    /**
     * Nothing here checks that firstRecord stays at or below lastRecord.
     */
    private int firstRecord;
    private int lastRecord;
    private boolean offlineAuthentication;

    /**
     * @return firstRecord
     */
    public int getFirstRecord() {
        return firstRecord;
    }

    /**
     * @return lastRecord
     */
    public int getLastRecord() {
        return lastRecord;
    }

    /**
     * @return sfi
     */
    public int getSfi() {
        return sfi;
    }

    /**
     * @return offlineAuthentication
     */
    public boolean isOfflineAuthentication() {
        return offlineAuthentication;
    }


    /**
     * @param firstRecord new value of {@link #getFirstRecord()}.
     */
    public void setFirstRecord(final int firstRecord) {
        this.firstRecord = firstRecord;
    }

    /**
     * @param lastRecord new value of {@link #getLastRecord()}.
     */
    public void setLastRecord(final int lastRecord) {
        this.lastRecord = lastRecord;
    }

    /**
     * @param offlineAuthentication new value of {@link #isOfflineAuthentication()}.
     */
    public void setOfflineAuthentication(final boolean offlineAuthentication) {
        this.offlineAuthentication = offlineAuthentication;
    }

    /**
     * @param sfi new value of {@link #getSfi()}.
     */
    public void setSfi(final int sfi) {
        this.sfi = sfi;
    }
}
