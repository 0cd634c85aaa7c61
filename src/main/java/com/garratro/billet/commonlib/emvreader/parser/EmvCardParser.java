/*
 * Drives an ISO-DEP card through the start of an EMV transaction to fill one EmvCardInfo.
 * parseCard gets application ids from the payment directory, or from a fixed list when the
 * directory gives none, and tries each one in turn. readApplication selects an application, sends
 * GET PROCESSING OPTIONS built from the card's PDOL, then reads each record named by the file
 * locator. It merges the number, expiry, service code and holder name into the shared card object,
 * and each of these is set only while still empty. After an application yields a card number, the
 * PIN try counter and transaction log are read and the loop stops.
 */
package com.garratro.billet.commonlib.emvreader.parser;

import com.garratro.billet.commonlib.emvreader.utils.EmvUtils;
import com.garratro.billet.commonlib.emvreader.utils.HexUtils;
import com.garratro.billet.commonlib.emvreader.utils.IsoDepTransceiver;
import com.garratro.billet.commonlib.emvreader.utils.TlvReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import card.CardType;
import emv.ApplicationFlags;
import emv.CardRecordInfo;
import emv.EmvCardInfo;
import emv.TransactionData;
import emv.tlv.TagAndLength;
import emv.tlv.TagType;
import emv.tlv.TagValueGenerator;

/**
 * Reads a payment card the way a terminal starts a transaction: selects the payment environment
 * and an application, gets the processing options and reads the records they point to, then the
 * PIN try counter and the transaction log when the card keeps one.
 */
public class EmvCardParser {

    /**
     * These directory names are selected as ASCII bytes to list the card's applications.
     */
    private static final String PPSE = "2PAY.SYS.DDF01";
    private static final String PSE = "1PAY.SYS.DDF01";

    /** Tried in this order when the card lists no applications. */
    private static final String[] KNOWN_AIDS = {
            "A0000000031010", "A0000000041010", "A0000000043060", "A00000002501",
            "A0000000651010", "A0000001523010", "A000000333010101", "A0000006581010"
    };

    /**
     * Every command goes through this transceiver, and each response is expected to end in a
     * two-byte status word.
     */
    private final IsoDepTransceiver transceiver;
    private final boolean contactless;

    /**
     * @param contactless true to select the contactless payment environment (2PAY), false for
     *                    the contact one (1PAY)
     */
    public EmvCardParser(final IsoDepTransceiver transceiver, final boolean contactless) {
        this.transceiver = transceiver;
        this.contactless = contactless;
    }

    /**
     * Never returns null; the card number stays null when no application gave one.
     */
    public EmvCardInfo parseCard() throws IOException {
        final EmvCardInfo card = new EmvCardInfo();
        // The returned list is mutable, so the fallback AIDs can be appended to it.
        final List<byte[]> aids = readApplicationIds();
        if (aids.isEmpty()) {
            // Reached when the directory select fails or lists no AID entries.
            for (String aid : KNOWN_AIDS) {
                aids.add(HexUtils.toBytes(aid));
            }
        }
        // The first application that yields a card number ends the loop. Failed applications can
        // still leave an AID, type, label or the locked flag set on the card.
        for (byte[] aid : aids) {
            if (readApplication(aid, card)) {
                break;
            }
        }
        return card;
    }

    private List<byte[]> readApplicationIds() throws IOException {
        // The constructor flag picks 2PAY for contactless or 1PAY for contact.
        final byte[] name = (contactless ? PPSE : PSE).getBytes(StandardCharsets.US_ASCII);
        final byte[] response = transceiver.transceive(select(name));
        final List<byte[]> aids = new ArrayList<>();
        // A failed select gives an empty list, not an exception, and the empty list triggers the
        // fallback in parseCard.
        if (EmvUtils.isSuccess(response)) {
            aids.addAll(TlvReader.findAll(body(response), TagType.AID_CARD));
        }
        return aids;
    }

    /**
     * Returns true only when a card number was found, so the caller moves on to the next AID in
     * every other case. An IOException from the transceiver propagates.
     */
    private boolean readApplication(final byte[] aid, final EmvCardInfo card) throws IOException {
        final byte[] response = transceiver.transceive(select(aid));
        // The blocked status is recorded on the card, and the application is then skipped.
        if (response != null && response.length >= 2
                && response[response.length - 2] == 0x62 && response[response.length - 1] == (byte) 0x83) {
            // 62 83: the application is blocked.
            card.setNfcLocked(true);
            return false;
        }
        if (!EmvUtils.isSuccess(response)) {
            return false;
        }
        final byte[] fci = body(response);
        final String aidHex = HexUtils.toHex(aid);
        // AID, type and label are set as soon as the select succeeds, before it is known whether
        // this application yields a number.
        card.setAid(aidHex);
        card.setType(CardType.fromAid(aidHex));
        final byte[] label = TlvReader.find(fci, TagType.APPLICATION_LABEL);
        if (label != null) {
            card.setApplicationLabel(new String(label, StandardCharsets.US_ASCII).trim());
        }

        final byte[] gpo = transceiver.transceive(processingOptions(TlvReader.find(fci, TagType.PDOL)));
        if (!EmvUtils.isSuccess(gpo)) {
            return false;
        }
        final byte[] gpoBody = body(gpo);
        // The GPO response can itself carry card data, so it is parsed like a record before the
        // file locator is followed.
        readCardData(gpoBody, card);
        for (CardRecordInfo records : fileLocator(gpoBody)) {
            // Record numbers run from first to last inclusive. For example, the locator entry 08
            // 01 03 00 reads records 1, 2 and 3 of SFI 1. A failed read is skipped and does not
            // stop the loop.
            for (int i = records.getFirstRecord(); i <= records.getLastRecord(); i++) {
                final byte[] record = transceiver.transceive(readRecord(records.getSfi(), i));
                if (EmvUtils.isSuccess(record)) {
                    readCardData(body(record), card);
                }
            }
        }
        // Without a card number the application counts as unusable, and the PIN and log reads are
        // not attempted.
        if (card.getCardNumber() == null) {
            return false;
        }
        readPinTries(card);
        readTransactions(fci, card);
        return true;
    }

    /** SELECT by name. */
    private static byte[] select(final byte[] name) {
        // The layout is CLA 00, INS A4, P1 04 (select by name), P2 00, Lc, the name, then Le 00 in
        // the last byte. The six extra bytes are the four header bytes, Lc and Le. For example,
        // the 14-byte directory name gives a 20-byte command.
        final byte[] cmd = new byte[name.length + 6];
        cmd[1] = (byte) 0xA4;
        cmd[2] = 0x04;
        cmd[4] = (byte) name.length;
        System.arraycopy(name, 0, cmd, 5, name.length);
        return cmd;
    }

    /** GET PROCESSING OPTIONS with the values the card asked for in its PDOL. */
    private static byte[] processingOptions(final byte[] pdol) {
        // Each PDOL entry adds one generated value, and the values are joined in PDOL order.
        final ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (TagAndLength tl : TlvReader.readDol(pdol)) {
            final byte[] v = TagValueGenerator.generateValue(tl);
            values.write(v, 0, v.length);
        }
        final byte[] data = values.toByteArray();
        // The eight extra bytes are the header, Lc, tag 83, its length and Le. Lc counts the whole
        // template, so it is the data length plus 2. For example, 4 value bytes give Lc 06, then
        // 83 04, in a 12-byte command.
        final byte[] cmd = new byte[data.length + 8];
        cmd[0] = (byte) 0x80;
        cmd[1] = (byte) 0xA8;
        cmd[4] = (byte) (data.length + 2);
        cmd[5] = (byte) 0x83;
        cmd[6] = (byte) data.length;
        System.arraycopy(data, 0, cmd, 7, data.length);
        return cmd;
    }

    private static byte[] readRecord(final int sfi, final int record) {
        // P2 holds the SFI in its top five bits and 100 in its low three, meaning read by record
        // number. For example, SFI 2 gives P2 0x14.
        return new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 0x04), 0x00};
    }

    /**
     * Builds GET DATA with the two-byte tag in P1 and P2 and Le 00. It is used for 9F17 and 9F4F.
     */
    private static byte[] getData(final byte p1, final byte p2) {
        return new byte[]{(byte) 0x80, (byte) 0xCA, p1, p2, 0x00};
    }

    /** The response without its status word. */
    private static byte[] body(final byte[] response) {
        // Needs at least two bytes, and every caller first checks the response with
        // EmvUtils.isSuccess.
        return Arrays.copyOf(response, response.length - 2);
    }

    /** The application file locator of a format 1 (tag 80) or format 2 (tag 77) response. */
    private static List<CardRecordInfo> fileLocator(final byte[] gpo) {
        // A format 2 response carries the locator as its own tag. Format 1 carries it inside the
        // tag 80 value, after the profile.
        byte[] afl = TlvReader.find(gpo, TagType.APPLICATION_FILE_LOCATOR);
        if (afl == null) {
            final byte[] format1 = TlvReader.find(gpo, TagType.RESPONSE_MESSAGE_TEMPLATE_1);
            // Two bytes of application interchange profile come first.
            afl = format1 != null && format1.length > 2 ? Arrays.copyOfRange(format1, 2, format1.length) : new byte[0];
        }
        final List<CardRecordInfo> out = new ArrayList<>();
        // Each entry is four bytes, and a trailing partial entry is ignored. The mask after the
        // shift drops the sign bits a negative byte would bring in.
        for (int i = 0; i + 3 < afl.length; i += 4) {
            final CardRecordInfo info = new CardRecordInfo();
            info.setSfi(afl[i] >> 3 & 0x1F);
            info.setFirstRecord(afl[i + 1] & 0xFF);
            info.setLastRecord(afl[i + 2] & 0xFF);
            info.setOfflineAuthentication(afl[i + 3] != 0);
            out.add(info);
        }
        return out;
    }

    /** Number, expiry date, service code and holder name from a record. */
    private static void readCardData(final byte[] data, final EmvCardInfo card) {
        final byte[] pan = TlvReader.find(data, TagType.PAN);
        // The first PAN found wins, and F padding nibbles are removed from the hex digits.
        if (pan != null && card.getCardNumber() == null) {
            card.setCardNumber(HexUtils.toHex(pan).replace("F", ""));
        }
        final byte[] expiry = TlvReader.find(data, TagType.APP_EXPIRATION_DATE);
        // The value's first two bytes hold YYMM and are rewritten as MM/YY. For example, 27 05 31
        // becomes 05/27.
        if (expiry != null && expiry.length >= 2 && card.getExpireDate() == null) {
            final String yymm = HexUtils.toHex(expiry);
            card.setExpireDate(yymm.substring(2, 4) + "/" + yymm.substring(0, 2));
        }
        // Track 2 equivalent data is preferred over track 2 data, and either one fills only fields
        // that are still empty.
        byte[] track2 = TlvReader.find(data, TagType.TRACK_2_EQUIVALENT_DATA);
        if (track2 == null) {
            track2 = TlvReader.find(data, TagType.TRACK_2_DATA);
        }
        if (track2 != null) {
            readTrack2(HexUtils.toHex(track2), card);
        }
        final byte[] name = TlvReader.find(data, TagType.CARDHOLDER_NAME);
        if (name != null && card.getHolderLastname() == null) {
            // The name is split at '/', surname first, so 'LAST/FIRST ' gives surname LAST and
            // first name FIRST. Empty parts are skipped.
            final String[] parts = new String(name, StandardCharsets.US_ASCII).trim().split("/");
            if (parts.length > 0 && !parts[0].trim().isEmpty()) {
                card.setHolderLastname(parts[0].trim());
            }
            if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                card.setHolderFirstname(parts[1].trim());
            }
        }
    }

    /** Track 2: number, separator D, YYMM, three-digit service code. */
    private static void readTrack2(final String track2, final EmvCardInfo card) {
        // In hex text the separator nibble shows as 'D'. A separator that is missing or comes
        // first leaves the card unchanged.
        final int sep = track2.indexOf('D');
        if (sep <= 0) {
            return;
        }
        if (card.getCardNumber() == null) {
            card.setCardNumber(track2.substring(0, sep));
        }
        // After D come YYMM and then the service code. For example, '...D2705201...' gives expiry
        // 05/27 and service '201'.
        if (track2.length() >= sep + 5 && card.getExpireDate() == null) {
            card.setExpireDate(track2.substring(sep + 3, sep + 5) + "/" + track2.substring(sep + 1, sep + 3));
        }
        if (track2.length() >= sep + 8 && card.getService() == null) {
            card.setService(new ApplicationFlags(track2.substring(sep + 5, sep + 8)));
        }
    }

    private void readPinTries(final EmvCardInfo card) throws IOException {
        final byte[] response = transceiver.transceive(getData((byte) 0x9F, (byte) 0x17));
        if (EmvUtils.isSuccess(response)) {
            final byte[] tries = TlvReader.find(body(response), TagType.PIN_TRY_COUNTER);
            if (tries != null && tries.length > 0) {
                // The counter's first byte is read unsigned and stored as the number of tries
                // left.
                card.setLeftPinTry(tries[0] & 0xFF);
            }
        }
    }

    /** The log the card points to in its FCI (tag 9F4D: file and record count). */
    private void readTransactions(final byte[] fci, final EmvCardInfo card) throws IOException {
        final byte[] logEntry = TlvReader.find(fci, TagType.LOG_ENTRY);
        // Both the SFI byte and the record count byte are needed.
        if (logEntry == null || logEntry.length < 2) {
            return;
        }
        // The log format is a DOL that describes the fields of each log record, and every record
        // is parsed with it.
        final byte[] formatResponse = transceiver.transceive(getData((byte) 0x9F, (byte) 0x4F));
        if (!EmvUtils.isSuccess(formatResponse)) {
            return;
        }
        final List<TagAndLength> format = TlvReader.readDol(TlvReader.find(body(formatResponse), TagType.LOG_FORMAT));
        final List<TransactionData> list = new ArrayList<>();
        // Reads records 1 up to the count in the second byte. The first failed read ends the list,
        // so it can hold fewer entries than the count.
        for (int i = 1; i <= (logEntry[1] & 0xFF); i++) {
            final byte[] record = transceiver.transceive(readRecord(logEntry[0], i));
            if (!EmvUtils.isSuccess(record)) {
                break;
            }
            list.add(new TransactionData().parse(body(record), format));
        }
        // An empty list is still stored when the first log record fails.
        card.setListTransactions(list);
    }
}
