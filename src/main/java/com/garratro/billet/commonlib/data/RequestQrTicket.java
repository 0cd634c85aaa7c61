package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;

/**
 * Ticket lookup request. Use one of the factories: forCode, forDevice or forMpesaFromAccount.
 */
@Keep
public class RequestQrTicket {

    @Keep
    public static class IdTag {
        public String id;

        public IdTag(long id) {
            this.id = "" + id;
        }
    }

    String code;             // qr code data
    String terminalId;       // mpesa transport code
    String terminalDate;
    IdTag idtag;
    LatLonRaw latlon;

    /**
     * Payment amount in cents (Mpesa)
     */
    String amount;

    /**
     * Fare identifier
     */
    String fareId;

    /**
     * @param idTag        - selected idTag id
     * @param fareId    - fare identifier [optional]
     * @param amount    - payment amount in cents for Mpesa
     * @param code      - qr code data
     * @param transportCode - mpesa transport device id
     * @param lat       - device latitude
     * @param lon       - device longitude
     */
    private RequestQrTicket(long idTag, Long fareId, Long amount, String code, String transportCode, double lat, double lon) {
        this.code = code;
        this.terminalId = transportCode;
        // terminalDate is the device time when the object is built.
        this.terminalDate = FormatHelper.formatIsoZoned(new Date());
        this.idtag = new IdTag(idTag);
        // float keeps about 7 significant digits of each coordinate.
        this.latlon = new LatLonRaw((float) lat, (float) lon);
        // A null amount or fareId stays null and does not become "null". For example, amount 250
        // becomes "250".
        this.amount = amount != null ? ("" + amount) : null;
        this.fareId = fareId != null ? ("" + fareId) : null;
    }

    /**
     * Create request to retrieve ticket by qr code
     *
     * @param idTag - selected idTag id
     * @param fareId - fare identifier [optional]
     * @param code - qr code
     * @param lat - latitude
     * @param lon - longitude
     * @return qr ticket request
     */
    @NonNull
    public static RequestQrTicket forCode(long idTag, Long fareId, String code, double lat, double lon) {
        // There is no transport code or amount here, so terminalId and amount stay null. fareId is
        // null when the caller passes null.
        return new RequestQrTicket(idTag, fareId, null, code, null, lat, lon);
    }

    /**
     * Create request to retrieve ticket by mpesa transport code and fare
     *
     * @param idTag - selected idTag id
     * @param fareId - fare identifier
     * @param transportCode - mpesa transport device id
     * @return qr ticket request
     */
    @NonNull
    public static RequestQrTicket forDevice(long idTag, long fareId, String transportCode) {
        // No location is passed, so latlon is built from 0 and 0. code and amount stay null.
        return new RequestQrTicket(idTag, fareId, null, null, transportCode, 0, 0);
    }

    /**
     * Create request to retrieve ticket by mpesa transport code and amount
     *
     * @param idTag - selected idTag id
     * @param amountCents - amount in cents
     * @param transportCode - mpesa transport device id
     * @return qr ticket request
     */
    @NonNull
    public static RequestQrTicket forMpesaFromAccount(long idTag, long amountCents, String transportCode) {
        // fareId and code stay null. The fare is identified by the amount and device instead.
        return new RequestQrTicket(idTag, null, amountCents, null, transportCode, 0, 0);
    }
}
