package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.Date;

/**
 * Request body for paying by QR through Mpesa.
 */
@Keep
public class RequestQrPayMpesa {

    @Keep
    static class IdTagKey {
        String key;
    }

    String amount;
    String terminalId;
    IdTagKey idtag;
    String terminalDate;
    LatLonRaw latlon;

    /**
     * @param amountCents - transport order payment amount in cents
     * @param msisdn      - user login
     * @param transportCode - transport code
     * @param lat         - device latitude
     * @param lon         - device longitude
     */
    public RequestQrPayMpesa(long amountCents,
                             String msisdn,
                             String transportCode,
                             double lat,
                             double lon) {
        // Cents go out as a decimal string.
        this.amount = "" + amountCents;
        this.terminalId = transportCode;
        this.idtag = new IdTagKey();
        // The user's msisdn is sent as the idtag key.
        this.idtag.key = msisdn;
        // terminalDate is the device time when the object is built.
        this.terminalDate = FormatHelper.formatIsoZoned(new Date());
        // The coordinates are narrowed to float, which keeps about 7 significant digits, e.g.
        // 1.23456789 becomes 1.2345679.
        this.latlon = new LatLonRaw((float) lat, (float) lon);
    }
}
