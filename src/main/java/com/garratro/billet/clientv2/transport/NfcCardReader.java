/*
 * Reads a tag over IsoDep and turns the reply into an NfcTag. readTransportCard() sends two fixed
 * commands and takes an identifier from the second reply. readEmvCard() hands the connection to
 * EmvCardParser and builds a bank-card tag from the parsed number, expiry and names. Each method
 * returns null when it gets no usable result, rethrows TagLostException and closes the connection
 * in finally.
 */
package com.garratro.billet.clientv2.transport;

import emv.EmvCardInfo;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.emvreader.parser.EmvCardParser;
import com.garratro.billet.commonlib.emvreader.utils.IsoDepTransceiver;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.io.IOException;
import java.util.Arrays;

public final class NfcCardReader {
    
    /**
     * Closes only a connected tech. Any failure while closing is logged and swallowed, so it never
     * replaces the caller's return value or pending exception.
     */
    private static void closeQuietly(IsoDep tech) {
        try {
            if (tech != null && tech.isConnected()) {
                tech.close();
            }
        } catch (Throwable t) {
            AuditEvent.logException(t);
        }
    }

    /**
     * Чтение карты транспортной карты
     *
     * @param tag Данные с устройства NFC
     * @return карта
     * */
    @Nullable
    public static NfcTag readTransportCard(@NonNull final Tag tag) throws TagLostException {
        byte[] rAppAIDAr = {0x00, (byte) 0xA4, 0x04, 0x0C, 0x07, (byte) 0xD2, 0x76, 0x00, 0x00, (byte)0x85, 0x01, 0x01, 0x00};
        byte[] rGetUIDAr = {(byte)0x90, (byte)0xAD, 0x00, 0x00, 0x07, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        IsoDep nfcT = null;
        try {
            // Create IsoDep instance from tag
            // Connect to the remote NFC device
            nfcT = IsoDep.get(tag);
            if (nfcT != null) {
                // The IsoDep timeout is in milliseconds, so each exchange may wait up to one
                // second.
                nfcT.setTimeout(1000);
                nfcT.connect();
                // 1. Выбор приложения
                byte[] resp = nfcT.transceive(rAppAIDAr);
                // статус 90 00 — успешно
                boolean f = false;
                // Only a reply of exactly two bytes is accepted. A longer reply, even one ending
                // in the same two bytes, leaves f false and leads to null.
                if(resp != null && resp.length == 2) {
                    if(resp[0] == (byte) 0x90 && resp[1] == 0x00) {
                        f = true;
                    }
                }
                if(f) {
                    // 2. Получаем данные
                    resp = nfcT.transceive(rGetUIDAr);
                    // The reply must be longer than 20 bytes. The eight bytes at positions 1
                    // through 8, skipping the first, are hex-encoded into the alias.
                    if(resp != null && resp.length > 20) {
                        byte[] uidAr = Arrays.copyOfRange(resp, 1, 9);
                        NfcTag card = new NfcTag();
                        card.setAlias(BilletUtils.bytesToHex(uidAr));
                        card.setType("transport_card");
                        return card;
                    }
                }
            }
        } catch (TagLostException t) {
            throw t;
        } catch (IOException t) {
            BilletUtils.logError(t);
        } finally {
            closeQuietly(nfcT);
        }
        return null;
    }

    /**
     * Чтение EMV карты
     *
     * @param tag Данные с устройства NFC
     * @return карта
     * */
    @Nullable
    public static NfcTag readEmvCard(@NonNull final Tag tag) throws TagLostException {
        IsoDep nfcT;
        try {
            nfcT = IsoDep.get(tag);
        } catch (Exception e) {
            AuditEvent.logException(e);
            BilletUtils.logError(e);
            return null;
        }
        // IsoDep.get gives null for a tag that does not support IsoDep, so there is nothing to
        // connect to.
        if (nfcT == null) {
            return null;
        }
        try {
            nfcT.connect();
            IsoDepTransceiver driver = new IsoDepTransceiver();
            driver.setIsoDep(nfcT);
            EmvCardParser emvParser = new EmvCardParser(driver, true);
            EmvCardInfo cardInfo = emvParser.parseCard();
            // A parse that finds no card number yields null rather than a tag with an empty alias.
            if (TextUtils.isEmpty(cardInfo.getCardNumber())) {
                return null;
            }
            NfcTag card = new NfcTag();
            card.setBankCardType();
            card.setAlias(cardInfo.getCardNumber());
            // The expiry is split at "/" as month then year: "12/27" gives the code "20" + "27" +
            // "12" = "202712".
            String[] dateArray = cardInfo.getExpireDate().split("/");
            card.setCode("20" + dateArray[1] + dateArray[0]);
            // The application label is preferred over the type name. Holder names are added,
            // space-separated, only when both first and last names are present: label "L" with
            // names "F" and "N" gives "L F N", and no label or type gives "F N".
            String cardName = "";
            if (!TextUtils.isEmpty(cardInfo.getApplicationLabel())) {
                cardName = cardInfo.getApplicationLabel();
            } else if (!TextUtils.isEmpty(cardInfo.getType().getName())) {
                cardName = cardInfo.getType().getName();
            }
            if (!TextUtils.isEmpty(cardInfo.getHolderFirstname()) && !TextUtils.isEmpty(cardInfo.getHolderLastname())) {
                if (!TextUtils.isEmpty(cardName)) {
                    cardName += " ";
                }
                cardName += cardInfo.getHolderFirstname() + " " + cardInfo.getHolderLastname();
            }
            card.cardHolder = cardName;
            return card;
        } catch (TagLostException t) {
            BilletUtils.logError(t);
            throw t;
        } catch (IOException t) {
            BilletUtils.logError(t);
            BilletUtils.logTrace(t.getMessage());
            return null;
        } finally {
            BilletUtils.closeQuietly(nfcT);
        }
    }
}
