/*
 * Walks a day-pass purchase from the fare store to a bank-card payment read over NFC, in a single
 * test under Robolectric. The CardOnReader shadow, registered through @Config, answers every
 * IsoDep command with the Visa card's reply. The test then steps through a chain of dialogs, each
 * awaited as a child of the one before it: the fare list, the fare options, the review, the terms
 * switch, and the pay dialog. It dispatches a mock tag to the NFC adapter, checks the card data
 * read back, and types the fields the card does not supply. Finally it drives the bank page and
 * waits for the fare list to close and the store list to fill.
 */
package com.garratro.billet.clientv2.payment;

import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.bus.BusScreensTest;
import com.garratro.billet.clientv2.databinding.DetailDialogBinding;
import com.garratro.billet.clientv2.databinding.DialogFormBinding2;
import com.garratro.billet.clientv2.databinding.DialogScrollBinding;
import com.garratro.billet.clientv2.databinding.MaskedAmountBinding;
import com.garratro.billet.clientv2.databinding.MessageListDialogBinding;
import com.garratro.billet.clientv2.databinding.ShadowedTextBinding;
import com.garratro.billet.clientv2.databinding.SwipeRecyclerFabBinding;
import com.garratro.billet.clientv2.subscriptions.ContentSubscriptions;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare;
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptions;
import com.garratro.billet.clientv2.subscriptions.SubscriptionsFragment;
import com.garratro.billet.clientv2.tags.BankCardFragment2;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.DialogConfirmSwitch;
import com.garratro.billet.commonlib.DialogWebPayment;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.databinding.ConfirmDialogBinding;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.emvreader.parser.EmvCardParserTest;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.Map;

/**
 * From the main screen's fare store: the day pass is paid with a bank card held to the phone;
 * the payment dialog reads it over NFC (the EMV card answers the reader's commands), the user adds
 * the CVC and name, and the bank's page (the stand-in's) completes the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayBankCardNfcTest.CardOnReader.class)
public class PayBankCardNfcTest {
    private MainScreenRig rig;

    /** The card held to the reader: the EMV reader rules' Visa card answers each command. */
    @Implements(IsoDep.class)
    public static class CardOnReader extends ShadowIsoDep {
        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws IOException {
            return EmvCardParserTest.visaCard("").transceive(command);
        }
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    @Test
    public void aDayPassIsPaidWithABankCardReadOverNfc() throws Exception {
        // This check comes first because the wait on NfcTag below reads BilletApp's ObjectBox
        // store.
        ObjectBoxLibrary.assume();
        // NFC hardware is declared on the shadow class before the rig exists. The feature flag and
        // the enabled state need the rig's app and activity, so they come after it.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        rig = new MainScreenRig();
        shadowOf(rig.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        BusScreensTest.openCity(rig);
        // Any store mode but the account's (1, 2) pays the fare by bank card.
        rig.applyCity(Map.of("ticketStoreMode", "3", "local_disableRedirect", "true"));
        shadowOf(NfcAdapter.getDefaultAdapter(rig.activity)).setEnabled(true);
        // The city's cards reach ObjectBox later; the store is opened only once at least one
        // NfcTag is saved, so the option form's card list below has an item to pick.
        idleUntil(() -> BilletApp.getBoxStore().boxFor(NfcTag.class).count() > 0);
        SubscriptionsFragment store = rig.open(ItemType.STORE_FARE, SubscriptionsFragment.class);
        ContentSubscriptions content = (ContentSubscriptions) rig.awaitChild(store, f -> f instanceof ContentSubscriptions);
        SwipeRecyclerFabBinding list = SwipeRecyclerFabBinding.bind(content.requireView());
        MainScreenRig.tap(list.listToolbarAddFab);
        Fragment fares = rig.awaitChild(content, f -> f instanceof DialogPurchaseFare);
        ListView fareList = MessageListDialogBinding.bind(fares.requireView()).messageList;
        idleUntil(() -> fareList.getAdapter() != null && fareList.getAdapter().getCount() > 0);
        // Every row is scanned, and each one named Day pass is tapped. A row whose item is not a
        // Fare would fail the cast.
        for (int i = 0; i < fareList.getAdapter().getCount(); i++) {
            if ("Day pass".equals(((Fare) fareList.getAdapter().getItem(i)).getName())) {
                MainScreenRig.tap(ShadowedTextBinding.bind(fareList.getAdapter().getView(i, null, fareList)).shadowFrame);
            }
        }
        Fragment options = rig.awaitChild(fares, f -> f instanceof DialogPurchaseFareOptions);
        // The options dialog's binding is read from its private field by reflection; if the field
        // is renamed, the test fails with NoSuchFieldException.
        java.lang.reflect.Field held = DialogPurchaseFareOptions.class.getDeclaredField("binding");
        held.setAccessible(true);
        DialogFormBinding2 optionForm = (DialogFormBinding2) held.get(options);
        // If no card is preselected, the first is chosen. get(0) throws on an empty list, which
        // the earlier wait on the NfcTag count guards against.
        if (optionForm.lvCard.getItem() == null) optionForm.lvCard.selectItem(optionForm.lvCard.getItems().get(0));
        // Here buttonCancel is the control that moves on to the review dialog, which is awaited
        // among the fare dialog's children by its simple class name.
        MainScreenRig.tap(optionForm.buttonCancel);
        Fragment review = rig.awaitChild(fares, f -> f.getClass().getSimpleName().equals("PurchaseFareReviewDialog"));
        DetailDialogBinding.bind(review.requireView()).secondaryButton.performClick();
        ConfirmDialogBinding terms = ConfirmDialogBinding.bind(rig.awaitChild(review, f -> f instanceof DialogConfirmSwitch).requireView());
        // The switch is turned on before the confirm button is clicked; the pay dialog is then
        // awaited under the fare dialog.
        terms.switchConfirm.setChecked(true);
        terms.btnConfirm.performClick();

        // The pay dialog reads the card Android hands to its reader callback.
        Fragment pay = rig.awaitChild(fares, f -> f instanceof DialogPayBankCard);
        // Tag.createMockTag is hidden, so it is called reflectively. It gets id bytes 1 to 4, a
        // single technology code of 3 with an empty extras bundle, and a service handle of 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}), ClassParameter.from(int[].class, new int[]{3}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}), ClassParameter.from(long.class, 0L));
        // The adapter hands the tag to the reader callback, and the IsoDep traffic that follows is
        // answered by CardOnReader above.
        shadowOf(NfcAdapter.getDefaultAdapter(rig.activity)).dispatchTagDiscovered(tag);
        MaskedAmountBinding card = MaskedAmountBinding.bind(rig.awaitChild(pay, f -> f instanceof BankCardFragment2).requireView());
        // The read finishes later, so the looper is polled until the number field fills. The two
        // values asserted next come from CardOnReader's replies.
        idleUntil(() -> card.getThirdAmountInput().getText().length() > 0);
        assertEquals("4111111111111111", card.getThirdAmountInput().getText());
        assertEquals("1227", card.getSecondAmountInput().getText());
        // The CVC and the holder's name are not on the card, so they are typed before the
        // secondary button starts payment.
        card.amountInput.setNumbers("123");
        CommonText.setTextValue(card.getNoteText(), "JOHN DOE");
        DialogScrollBinding.bind(pay.requireView()).secondaryButton.performClick();
        // The payment asks for one more OK, in a dialog matched by its simple class name.
        DialogConfirmBinding.bind(rig.awaitChild(pay, f -> f.getClass().getSimpleName().equals("DialogCancelOk")).requireView()).btnOk.performClick();

        // The stand-in's bank page completes the payment and sends the user back.
        DialogWebPayment page = (DialogWebPayment) rig.awaitChild(pay, f -> f instanceof DialogWebPayment);
        // Once passBankPage has run the web page to its end, the fare dialog closing is the signal
        // that the payment succeeded.
        MainScreenRig.passBankPage(page);
        // Paid: the pay dialog and the fare list close, and the store lists the pass bought.
        idleUntil(() -> !fares.isAdded() && list.recyclerView.getAdapter().getItemCount() > 0);
        // On failure, the message lists what the window shows, through BusScreensTest.shown, which
        // helps tell which dialog stayed open.
        assertTrue(String.valueOf(BusScreensTest.shown(rig.activity.getWindow().getDecorView())), !pay.isAdded() && !fares.isAdded());
        assertTrue(list.recyclerView.getAdapter().getItemCount() > 0);
    }
}
