/*
 * A FakeCard answers each command with the first stored reply whose key is a prefix of the
 * command's hex, and it records every command it is sent. visaCard fills it with the replies a
 * full read needs, built with the tlv and ascii helpers. Each test runs EmvCardParser over such a
 * card and checks what parseCard extracts or which command it sent. Variants drop or change
 * replies to cover a transaction log, a blocked application and a card without a payment
 * directory.
 */
package com.garratro.billet.commonlib.emvreader.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.emvreader.model.enums.CurrencyCode;
import com.garratro.billet.commonlib.emvreader.model.enums.ServiceStatus;
import com.garratro.billet.commonlib.emvreader.model.enums.ServiceType;
import com.garratro.billet.commonlib.emvreader.utils.HexUtils;
import com.garratro.billet.commonlib.emvreader.utils.IsoDepTransceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import card.CardType;
import emv.EmvCardInfo;
import emv.TransactionData;

/** A contactless payment card answers the reader's commands and its data is read out. */
@RunWith(RobolectricTestRunner.class)
public class EmvCardParserTest {

    private static final String AID = "A0000000031010";

    /** Answers by command prefix; anything unknown gets 6A 82 (not found). */
    public static final class FakeCard extends IsoDepTransceiver {
        /**
         * Insertion order decides which reply wins when two keys both prefix the same command,
         * since the first match is returned.
         */
        final Map<String, String> answers = new LinkedHashMap<>();
        final List<String> sent = new ArrayList<>();

        @Override
        public byte[] transceive(byte[] command) {
            final String hex = HexUtils.toHex(command);
            // Every command is recorded before the lookup, whether answered or not, so tests can
            // inspect what the parser sent.
            sent.add(hex);
            for (Map.Entry<String, String> e : answers.entrySet()) {
                if (hex.startsWith(e.getKey())) {
                    return HexUtils.toBytes(e.getValue());
                }
            }
            return HexUtils.toBytes("6A82");
        }
    }

    private static String tlv(String tag, String valueHex) {
        // The length is half the hex length, written as two hex digits: tlv("9F17", "03") gives
        // "9F17" + "01" + "03".
        return tag + String.format("%02X", valueHex.length() / 2) + valueHex;
    }

    private static String ascii(String s) {
        return HexUtils.toHex(s.getBytes(StandardCharsets.US_ASCII));
    }

    public static FakeCard visaCard(String fciExtra) {
        FakeCard card = new FakeCard();
        // The select length bytes follow from the data: "2PAY.SYS.DDF01" has 14 characters, hence
        // 0E, and AID is 14 hex digits, 7 bytes, hence 07.
        card.answers.put("00A404000E" + ascii("2PAY.SYS.DDF01"), tlv("6F", tlv("84", ascii("2PAY.SYS.DDF01"))
                + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID) + tlv("50", ascii("VISA"))))) ) + "9000");
        // fciExtra is appended inside the A5 template, so tests can add data there without
        // rebuilding the reply.
        card.answers.put("00A4040007" + AID, tlv("6F", tlv("84", AID)
                + tlv("A5", tlv("50", ascii("VISA")) + tlv("9F38", "9F66049F1A025F2A029A039C019F3704") + fciExtra)) + "9000");
        card.answers.put("80A80000", tlv("77", tlv("82", "2000") + tlv("94", "08010100")) + "9000");
        card.answers.put("00B2010C", tlv("70", tlv("57", "4111111111111111D27122010000000000000F")
                + tlv("5F20", ascii("DOE/JOHN  ")) + tlv("5A", "4111111111111111") + tlv("5F24", "271231")) + "9000");
        card.answers.put("80CA9F17", tlv("9F17", "03") + "9000");
        return card;
    }

    @Test
    public void readsNumberExpiryHolderAndServiceOfAContactlessCard() throws Exception {
        FakeCard card = visaCard("");

        EmvCardInfo info = new EmvCardParser(card, true).parseCard();

        assertEquals("4111111111111111", info.getCardNumber());
        assertEquals("12/27", info.getExpireDate());
        assertEquals("DOE", info.getHolderLastname());
        assertEquals("JOHN", info.getHolderFirstname());
        assertEquals("VISA", info.getApplicationLabel());
        assertEquals(CardType.VISA, info.getType());
        assertEquals(3, info.getLeftPinTry());
        assertEquals(ServiceType.INTERNATIONAL_ICC, info.getService().getTypeCode());
        assertEquals(ServiceStatus.NO_RESTRICTION, info.getService().getStatusCode());
        // GET PROCESSING OPTIONS carries the 16 bytes the PDOL asked for, in tag 83.
        String gpo = card.sent.stream().filter(c -> c.startsWith("80A8")).findFirst().orElse("");
        assertEquals("80A80000128310", gpo.substring(0, 14));
    }

    @Test
    public void readsTheTransactionLogTheCardPointsTo() throws Exception {
        FakeCard card = visaCard(tlv("BF0C", tlv("9F4D", "0B01")));
        // The log replies are keyed apart from the card's own replies, with record read 00B2015C
        // against 00B2010C and 80CA9F4F against 80CA9F17, so none shadows another.
        card.answers.put("80CA9F4F", tlv("9F4F", "9F02065F2A029A039C01") + "9000");
        card.answers.put("00B2015C", "000000001234" + "0978" + "250102" + "00" + "9000");

        List<TransactionData> log = new EmvCardParser(card, true).parseCard().getListTransactions();

        assertEquals(1, log.size());
        assertEquals(12.34f, log.get(0).getAmount(), 0.001f);
        assertEquals(CurrencyCode.EUR, log.get(0).getCurrency());
        // The transaction type key is turned into one byte and printed as hex so it can be
        // compared with "00".
        assertEquals("00", HexUtils.toHex(new byte[]{(byte) log.get(0).getTransactionType().getKey()}));
    }

    @Test
    public void blockedApplicationIsFlaggedAndGivesNoNumber() throws Exception {
        FakeCard card = new FakeCard();
        // Keyed only by the select header, this reply answers the directory select whatever its
        // name bytes, and it lists AID with no label.
        card.answers.put("00A404000E", tlv("6F", tlv("A5", tlv("BF0C", tlv("61", tlv("4F", AID))))) + "9000");
        // The application select gets only the status bytes 6283 and no data.
        card.answers.put("00A4040007" + AID, "6283");

        EmvCardInfo info = new EmvCardParser(card, true).parseCard();

        assertTrue(info.isNfcLocked());
        assertNull(info.getCardNumber());
    }

    @Test
    public void withoutAPaymentDirectoryTheKnownApplicationsAreTried() throws Exception {
        FakeCard card = visaCard("");
        // With the directory reply removed, its select falls through to 6A82, yet the number is
        // still read, so the parser reached AID without the directory.
        card.answers.remove("00A404000E" + ascii("2PAY.SYS.DDF01"));

        EmvCardInfo info = new EmvCardParser(card, true).parseCard();

        assertEquals("4111111111111111", info.getCardNumber());
    }
}
