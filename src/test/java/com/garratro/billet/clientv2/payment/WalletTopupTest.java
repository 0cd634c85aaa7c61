/*
 * Four tests, each with a fresh rig that is stopped afterwards. Each test issues a virtual card on
 * the rig's server, signs in at Northport, and waits until the card is stored locally before
 * opening the wallet and its top-up dialog, either directly or through openNorthportTopup. The
 * amount field and chooseCard fill the form, and its cancelButton submits it. One test follows the
 * checkout intent into the checkout activity and hands its result back. The others read the saved
 * last amount, check which options are shown, or check whether checkout starts under a German
 * locale.
 */
package com.garratro.billet.clientv2.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.RiderSetup;
import com.garratro.billet.clientv2.databinding.FragmentWalletBinding;
import com.garratro.billet.clientv2.databinding.RadioSpinnerFormBinding;
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.ItemType;
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.storage.NfcTagRepository;

/**
 * From the main screen's WALLET item: a top-up of the wallet goes through the server's checkout
 * registration to the checkout SDK, which (a billing service) answers unpaid; the failure is shown
 * and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTopupTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void checkoutTopupAnswersUnpaid() throws Exception {
        RiderSetup.issueVirtualCard(rig.server);
        // Northport's riders top up through the checkout SDK.
        RiderSetup.signedInAt(rig, "Northport");
        // The start screen, the card list, has loaded the rider's cards.
        MainScreenRig.idleUntil(() -> NfcTagRepository.countVirtualCards() > 0);
        FragmentWallet wallet = rig.open(ItemType.WALLET, FragmentWallet.class);
        FragmentWalletBinding view = FragmentWalletBinding.bind(wallet.requireView());
        // The balance shows as 48.50 once it has loaded. The same check at the end of the test
        // shows that the failed top-up left it unchanged.
        MainScreenRig.idleUntil(() -> view.walletTitle.getText().toString().contains("48.50"));
        assertTrue(view.walletTitle.getText().toString(), view.walletTitle.getText().toString().contains("48.50"));

        MainScreenRig.tap(view.button1);
        SumHyperPayDialog sum = (SumHyperPayDialog) rig.awaitChild(wallet, f -> f instanceof SumHyperPayDialog);
        RadioSpinnerFormBinding form = RadioSpinnerFormBinding.bind(sum.requireView());
        form.shtrihcode.setText("10");
        chooseCard(form);
        // cancelButton submits the amount; the wait that follows lets the looper reach the
        // startActivityForResult before the intent is read.
        form.cancelButton.performClick();
        MainScreenRig.idleUntil(() -> shadowOf(rig.activity).peekNextStartedActivityForResult() != null);

        // The checkout screen the app starts, run as the system would, its answer handed back.
        Intent checkout = shadowOf(rig.activity).getNextStartedActivityForResult().intent;
        assertNotNull(checkout.getComponent());
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout activity is created with the very intent the app sent. Whatever result it
        // sets during create is fed back to the main activity as the system would deliver it.
        Activity sdk = Robolectric.buildActivity(CheckoutActivity.class, checkout).create().get();
        shadowOf(rig.activity).receiveResult(checkout, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        MessageBar error = rig.activity.findViewById(R.id.common_msg_error);
        MainScreenRig.idleUntil(() -> error.getText() != null && !error.getText().isEmpty());

        assertTrue(error.getText(), error.getText().contains("payment not made"));
        MainScreenRig.tap(view.colorButton);
        // The condition is never true, so this waits as long as idleUntil allows, letting the
        // refresh started by colorButton settle before the balance is read again.
        MainScreenRig.idleUntil(() -> false);
        assertTrue(view.walletTitle.getText().toString().contains("48.50"));
    }
    @Test
    public void aTopupWithCentsKeepsEveryCent() throws Exception {
        SumHyperPayDialog sum = openNorthportTopup();
        RadioSpinnerFormBinding form = RadioSpinnerFormBinding.bind(sum.requireView());
        // The typed text must come back as 115 cents. In double arithmetic, 1.15 * 100 is
        // 114.99999999999999, so a truncating conversion would lose a cent.
        form.shtrihcode.setText("1.15");
        chooseCard(form);
        form.cancelButton.performClick();
        assertEquals(115L, sum.getSettings().loadLastAmount());
    }

    @Test
    public void withoutStcPayTheCardIsTheOptionShown() throws Exception {
        SumHyperPayDialog sum = openNorthportTopup();
        RadioSpinnerFormBinding form = RadioSpinnerFormBinding.bind(sum.requireView());
        // isShown needs the view and all its ancestors to be visible, so these asserts check what
        // the user sees, not just each view's own flag.
        assertTrue(form.radioEmply.isShown());
        assertFalse(form.scanShtrihcode.isShown());
    }

    @Test
    public void theOfferedAmountIsAcceptedWhereTheDecimalMarkIsAComma() throws Exception {
        RiderSetup.issueVirtualCard(rig.server);
        RiderSetup.signedInAt(rig, "Northport");
        MainScreenRig.idleUntil(() -> NfcTagRepository.countVirtualCards() > 0);
        FragmentWallet wallet = rig.open(ItemType.WALLET, FragmentWallet.class);
        FragmentWalletBinding view = FragmentWalletBinding.bind(wallet.requireView());
        MainScreenRig.tap(view.button1);
        SumHyperPayDialog first = (SumHyperPayDialog) rig.awaitChild(wallet, f -> f instanceof SumHyperPayDialog);
        // The last amount topped up, 10, is what the form offers next time.
        first.getSettings().saveLastAmount(first.getConfig().getPriceInfo().toCents(10.0));
        first.dismiss();
        MainScreenRig.idleUntil(() -> !first.isAdded());
        // The wallet's button takes one tap per 1.5 s of the wall clock.
        Thread.sleep(1500);

        java.util.Locale before = java.util.Locale.getDefault();
        // Locale.GERMANY uses a comma as its decimal mark. The default is changed only after the
        // first dialog has saved the amount, and it is restored in finally so other tests keep
        // their usual locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            MainScreenRig.tap(view.button1);
            // The f != first condition skips the dismissed dialog in case it is still listed among
            // the wallet's children.
            SumHyperPayDialog sum = (SumHyperPayDialog) rig.awaitChild(wallet, f -> f instanceof SumHyperPayDialog && f != first);
            RadioSpinnerFormBinding form = RadioSpinnerFormBinding.bind(sum.requireView());
            chooseCard(form);
            form.cancelButton.performClick();
            MainScreenRig.idleUntil(() -> shadowOf(rig.activity).peekNextStartedActivityForResult() != null);
            // The message includes the amount the form offered, so a failure reports what was in
            // the field.
            assertNotNull("the offered " + form.shtrihcode.getText() + " goes to checkout",
                    shadowOf(rig.activity).peekNextStartedActivityForResult());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** Signs in at Northport, whose settings do not allow STC Pay, a rider with a virtual card, and opens the wallet's top-up form. */
    private SumHyperPayDialog openNorthportTopup() throws Exception {
        RiderSetup.issueVirtualCard(rig.server);
        RiderSetup.signedInAt(rig, "Northport");
        MainScreenRig.idleUntil(() -> NfcTagRepository.countVirtualCards() > 0);
        FragmentWallet wallet = rig.open(ItemType.WALLET, FragmentWallet.class);
        MainScreenRig.tap(FragmentWalletBinding.bind(wallet.requireView()).button1);
        return (SumHyperPayDialog) rig.awaitChild(wallet, f -> f instanceof SumHyperPayDialog);
    }

    /** Ticks the bank card, the option Northport offers, and picks the first brand. */
    private static void chooseCard(RadioSpinnerFormBinding form) {
        // radioEmply is ticked as the bank-card option. The spinner inside spinner2 is found by
        // its id and index 1 is selected, then the looper runs so the selection is applied before
        // the form is submitted.
        form.radioEmply.setChecked(true);
        ((Spinner) form.spinner2.findViewById(R.id.labeledSpinnerSpinner)).setSelection(1);
        MainScreenRig.idle();
    }
}
