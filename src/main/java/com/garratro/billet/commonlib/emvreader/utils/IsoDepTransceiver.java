package com.garratro.billet.commonlib.emvreader.utils;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * Sends command APDUs to a card held over IsoDep.
 */
public class IsoDepTransceiver {

    private IsoDep isoDep;

    public void setIsoDep(final IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    public byte[] transceive(final byte[] command) throws IOException {
        if (isoDep == null) {
            throw new IOException("No IsoDep tag");
        }
        return isoDep.transceive(command);
    }

    /**
     * Answer to reset: the historical bytes of an ISO 14443-4 type A card, or the higher layer
     * response of a type B card.
     */
    public byte[] getAts() {
        if (isoDep == null) {
            return null;
        }
        final byte[] historical = isoDep.getHistoricalBytes();
        return historical != null ? historical : isoDep.getHiLayerResponse();
    }
}
