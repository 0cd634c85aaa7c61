/*
 * Drives the card list screen end to end. Each test goes through cards(), which signs in, applies
 * the city params with redirects disabled, opens FragmentCards and waits for loaded rows. The test
 * then uses the floating button's popup menu or a row's details dialog to add, block, rename or
 * delete a card. Results are checked both in the NfcTag repository and in the list's RecyclerView,
 * each through the polling idleUntil. Dialogs are reached with shown, which waits for a child
 * fragment of a given type; bank cards go through bankPage and passBankPage, and NFC reads use the
 * TransportCardOnReader shadow for IsoDep.
 */
package com.garratro.billet.clientv2.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.NfcTagRepository;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.AccountFormBinding;
import com.garratro.billet.clientv2.databinding.AccountFormBinding2;
import com.garratro.billet.clientv2.databinding.DialogScrollBinding2;
import com.garratro.billet.clientv2.databinding.MaskedAmountBinding;
import com.garratro.billet.commonlib.DialogWebPayment;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.databinding.DialogInputBinding;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import dialogs.DialogCancelOk;
import dialogs.DialogInputText;

import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The user's cards, from the main screen's cards item. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardsTest {
    private MainScreenRig rig;

    @Before
    public void up() throws Exception {
        // The cards are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
    }

    @After
    public void down() {
        // rig stays null when ObjectBoxLibrary.assume stops the test in up before the rig is
        // created, which is why the null check is needed.
        if (rig != null) rig.stop();
    }

    /** The card list of the signed-in user, once loaded; the city's configuration from its params. */
    private FragmentCards cards(Map<String, String> cityParams) throws Exception {
        rig.signedIn();
        // The params are copied because callers pass Map.of maps, which are immutable; calling put
        // on one of those would throw UnsupportedOperationException.
        java.util.HashMap<String, String> params = new java.util.HashMap<>(cityParams);
        // Redirects are disabled for every test, and a caller's own value for this key is
        // overwritten.
        params.put("local_disableRedirect", "true");
        rig.applyCity(params);
        FragmentCards cards = rig.open(ItemType.CARDS_ALL, FragmentCards.class);
        RecyclerView list = list(cards);
        // Returns only once at least one row is shown, so tests can use get(0) and row 0 straight
        // away.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return cards;
    }

    private static RecyclerView list(FragmentCards cards) {
        return cards.requireView().findViewById(R.id.recycler_view);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 rounds with a 50 ms sleep each, about 10 seconds plus idle time; each
        // round idles the main looper first so that posted work can finish.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            MainScreenRig.idle();
            Thread.sleep(50);
        }
        // Checking again after the loop turns a timeout into a failed assertion instead of a
        // silent return.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Fragment parent, Class<T> type) throws Exception {
        // type::isInstance lets the generic awaitChild match by class, and the unchecked cast
        // holds because the predicate admits only instances of type.
        return (T) rig.awaitChild(parent, type::isInstance);
    }

    /** Chooses an entry of the popup menu last shown. */
    private static void choose(int itemId) {
        // The shadow records the latest menu shown; the item's click listener is called directly,
        // and the null asserts make a missing menu or id fail with a clear message.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu shown", menu);
        assertNotNull("no menu item " + itemId, menu.getMenu().findItem(itemId));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    /** Taps the control that carries the given label. */
    private static void tapLabel(View root, String label) {
        View v = MainScreenRig.find(root, label);
        assertNotNull("no control labelled " + label + " in " + texts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static String texts(View v) {
        // A TextView ends the recursion and yields its text in brackets, while groups join their
        // children's results in order; for example, a row with texts A and B gives [A][B].
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void confirm(DialogFragment prompt) {
        // The btn_ok id comes from commonlib's R rather than the app's.
        prompt.requireView().findViewById(com.garratro.billet.commonlib.R.id.btn_ok).performClick();
    }

    private static NfcTag stored(String name) {
        // A linear scan by name: the first stored tag with that name is returned, or null if there
        // is none.
        for (NfcTag t : NfcTagRepository.getAll()) if (name.equals(t.getName())) return t;
        return null;
    }

    private static boolean listed(FragmentCards cards, String name) {
        // Searches the RecyclerView's child views for the label, so it sees only rows that have
        // been laid out.
        return MainScreenRig.find(list(cards), name) != null;
    }

    @Test
    public void aCardIsBlockedUnblockedRenamedAndDeletedInItsDetails() throws Exception {
        FragmentCards cards = cards(Map.of("allowDeleteTransport", "true"));
        // The first stored tag is followed by its id throughout; its name is captured now because
        // the rename changes it later.
        NfcTag card = NfcTagRepository.getAll().get(0);
        String name = card.getName();
        idleUntil(() -> listed(cards, name));
        // Writes cards.png to the working directory; the class's NATIVE graphics mode lets
        // Robolectric render real pixels for it.
        rig.screenshot(new java.io.File("cards.png").getAbsoluteFile());

        // Block: the card's details, the block action, a reason.
        list(cards).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shadow_frame).performClick();
        DialogDisplayCard details = shown(cards, DialogDisplayCard.class);
        tapLabel(details.requireView(), rig.app.getString(R.string.frd_block_action));
        DialogInputText reason = shown(details, DialogInputText.class);
        CommonText.setTextValue(DialogInputBinding.bind(reason.requireView()).inputText, "lost");
        DialogInputBinding.bind(reason.requireView()).okButton.performClick();
        // Each poll reads the tag from the repository again by its id.
        idleUntil(() -> NfcTagRepository.findById(card.getId()).isUserBlocked());

        // Unblock from the blocked card's details.
        tapLabel(details.requireView(), rig.app.getString(R.string.frd_pay_debts));
        confirm(shown(details, DialogCancelOk.class));
        idleUntil(() -> !NfcTagRepository.findById(card.getId()).isUserBlocked());

        // Rename.
        tapLabel(details.requireView(), rig.app.getString(R.string.frm_card_ai_unblock, name));
        DialogInputText rename = shown(details, DialogInputText.class);
        CommonText.setTextValue(DialogInputBinding.bind(rename.requireView()).inputText, "Office card");
        DialogInputBinding.bind(rename.requireView()).okButton.performClick();
        idleUntil(() -> "Office card".equals(NfcTagRepository.findById(card.getId()).getName()));
        // The store and the list are polled separately, so each update is awaited on its own.
        idleUntil(() -> listed(cards, "Office card"));

        // Delete.
        tapLabel(details.requireView(), rig.app.getString(R.string.frd_unlink_action));
        confirm(shown(details, DialogCancelOk.class));
        // findById returns null once the tag is gone; the list is then polled until it shows no
        // rows.
        idleUntil(() -> NfcTagRepository.findById(card.getId()) == null);
        idleUntil(() -> list(cards).getAdapter().getItemCount() == 0);
    }

    @Test
    public void aTransportCardIsAddedByItsNumber() throws Exception {
        FragmentCards cards = cards(Map.of());
        MainScreenRig.click(cards, R.id.fab);
        // Menu item id 2 leads to DialogTagNew, the add-by-number dialog awaited next.
        choose(2);
        DialogTagNew add = shown(cards, DialogTagNew.class);
        AccountFormBinding form = AccountFormBinding.bind(add.requireView());
        // The value in labelText is later checked as the stored alias, and referenceText as the
        // stored name that stored() looks up.
        CommonText.setTextValue(form.labelText, "9643000055556666");
        CommonText.setTextValue(form.amountText, "1234");
        CommonText.setTextValue(form.referenceText, "School card");
        form.lightButton.performClick();
        idleUntil(() -> stored("School card") != null);
        assertEquals("9643000055556666", stored("School card").getAlias());
        idleUntil(() -> listed(cards, "School card"));
    }

    /** A transport card held to the phone: it accepts the app's select and answers with its number. */
    @Implements(IsoDep.class)
    public static class TransportCardOnReader extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            // A command whose second byte is 0xA4 gets a two-byte reply; any other command gets
            // the 24-byte reply built below.
            if (command[1] == (byte) 0xA4) return new byte[]{(byte) 0x90, 0x00};
            byte[] reply = new byte[24];
            byte[] number = {(byte) 0x96, 0x43, 0x00, 0x00, 0x55, 0x55, 0x77, 0x77};
            // Bytes 1 to 8 of the reply carry the number, while byte 0 and bytes 9 to 23 stay
            // zero.
            System.arraycopy(number, 0, reply, 1, number.length);
            return reply;
        }
    }

    @Test
    @Config(shadows = TransportCardOnReader.class)
    public void aTransportCardIsAddedByReadingItOverNfc() throws Exception {
        // NFC is marked present both in the adapter shadow and as a package feature before cards()
        // opens the screen.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(rig.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        FragmentCards cards = cards(Map.of());
        // Scan mode 1 (read the number over NFC) comes only from the build's settings, not from the city's params.
        ReflectionHelpers.setField(ReflectionHelpers.getField(AppSettings.getInstance(), "settings"), "tagNumberScanMode", 1);
        shadowOf(NfcAdapter.getDefaultAdapter(rig.activity)).setEnabled(true);
        MainScreenRig.click(cards, R.id.fab);
        choose(2);
        DialogTagNew add = shown(cards, DialogTagNew.class);
        AccountFormBinding form = AccountFormBinding.bind(add.requireView());
        // createMockTag is hidden API, so it is called through ReflectionHelpers with id bytes {1,
        // 2, 3, 4}, a tech list of {3} and one empty extras bundle.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}), ClassParameter.from(int[].class, new int[]{3}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}), ClassParameter.from(long.class, 0L));
        // The discovered tag goes to the screen's reader, and the form's label is then filled from
        // the shadow's replies.
        shadowOf(NfcAdapter.getDefaultAdapter(rig.activity)).dispatchTagDiscovered(tag);
        idleUntil(() -> "9643000055557777".equals(form.labelText.getText()));
        CommonText.setTextValue(form.amountText, "1234");
        CommonText.setTextValue(form.referenceText, "Read card");
        form.lightButton.performClick();
        idleUntil(() -> stored("Read card") != null);
        assertEquals("9643000055557777", stored("Read card").getAlias());
        idleUntil(() -> listed(cards, "Read card"));
    }

    /** Adds a bank card with the 3-D Secure check on; returns the bank's page it opens. */
    private DialogWebPayment bankPage(FragmentCards cards) throws Exception {
        MainScreenRig.click(cards, R.id.fab);
        choose(5);
        NewCardDialog add = shown(cards, NewCardDialog.class);
        BankCardFragment2 content = shown(add, BankCardFragment2.class);
        MaskedAmountBinding form = MaskedAmountBinding.bind(content.requireView());
        form.getThirdAmountInput().setNumbers("4111111111111111");
        // The expiry is month 12 with the year plus two, taken mod 100 and zero padded; for
        // example, a year ending in 98 gives 00, so the string is 1200.
        form.getSecondAmountInput().setNumbers(String.format("12%02d", (Calendar.getInstance().get(Calendar.YEAR) + 2) % 100));
        form.amountInput.setNumbers("123");
        CommonText.setTextValue(form.getNoteText(), "ANNA SMITH");
        CommonText.setTextValue(form.getHintText(), "Travel card");
        DialogScrollBinding2.bind(add.requireView()).lightButton.performClick();
        // Returns the DialogWebPayment shown under the add dialog after submit.
        return shown(add, DialogWebPayment.class);
    }

    @Test
    public void aBankCardIsAddedThroughItsThreeDSecureCheck() throws Exception {
        FragmentCards cards = cards(Map.of("require3DS", "true"));
        // The bank's page (the stand-in's) completes the check and sends the user back.
        MainScreenRig.passBankPage(bankPage(cards));
        idleUntil(() -> stored("Travel card") != null);
        assertTrue(stored("Travel card").isBankCard());
        idleUntil(() -> listed(cards, "Travel card"));
    }

    @Test
    public void aBankCardIsAddedWhenTheBankSendsTheUserBackWhileTheAppIsInTheBackground() throws Exception {
        FragmentCards cards = cards(Map.of("require3DS", "true"));
        DialogWebPayment payment = bankPage(cards);
        // The activity is paused and stopped before the bank page finishes, so the redirect
        // arrives while the app is in the background; the tag must be stored before the restart,
        // and the list updates after resume.
        rig.launcher.pause().stop();
        MainScreenRig.passBankPage(payment);
        idleUntil(() -> stored("Travel card") != null);
        rig.launcher.restart().resume();
        idleUntil(() -> listed(cards, "Travel card"));
    }

    @Test
    public void aBankPageThatSendsTheUserBackTwiceConfirmsThePaymentOnce() throws Exception {
        FragmentCards cards = cards(Map.of("require3DS", "true"));
        DialogWebPayment payment = bankPage(cards);
        // With logAllTraffic on, the count below looks for AuditEvent texts that start with "--> "
        // and mention /3ds/confirm.
        com.garratro.billet.commonlib.model.SecureSettings.setBoolean("logAllTraffic", true);
        MainScreenRig.passBankPage(payment);
        // The second pass repeats the redirect, and the assertion requires exactly one confirm
        // request.
        MainScreenRig.passBankPage(payment);
        idleUntil(() -> listed(cards, "Travel card"));
        // The setting is reset before the assertion, so a failed count does not leave logging on
        // for later tests.
        com.garratro.billet.commonlib.model.SecureSettings.setBoolean("logAllTraffic", false);
        assertEquals(1, com.garratro.billet.commonlib.BilletApp.getBoxStore().boxFor(com.garratro.billet.commonlib.data.dto.AuditEvent.class)
                .getAll().stream().filter(e -> e.text != null && e.text.startsWith("--> ") && e.text.contains("/3ds/confirm")).count());
    }

    @Test
    public void aVirtualCardIsIssuedForAFare() throws Exception {
        FragmentCards cards = cards(Map.of("allowAddVirtual", "true"));
        MainScreenRig.click(cards, R.id.fab);
        // Menu item id 1 leads to DialogVCardNew.
        choose(1);
        DialogVCardNew issue = shown(cards, DialogVCardNew.class);
        AccountFormBinding2 form = AccountFormBinding2.bind(issue.requireView());
        CommonText.setTextValue(form.bodyText, "Day card");
        // Pressing cancelButton opens a DialogCancelOk, which is confirmed next.
        form.cancelButton.performClick();
        confirm(shown(issue, DialogCancelOk.class));
        idleUntil(() -> stored("Day card") != null);
        assertTrue(stored("Day card").isVirtualCard());
        idleUntil(() -> listed(cards, "Day card"));
    }
}
