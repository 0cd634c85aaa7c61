/*
 * Both tests drive the Lipa screens through a MainScreenRig and also talk to the rig's server
 * directly over HTTP. api() sends a call authorised with the signed-in session's bearer token, and
 * balance() reads the first account's balance through it. Each test reads that balance before
 * paying and expects it lower by the paid amount afterwards. The first test sets up a wallet card
 * through the API, then pays by transport code and looks for the trip in the trips list. The
 * second test feeds a scanned code to the scanner dialog and pays with a card.
 */
package com.garratro.billet.clientv2.lipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.CardFormBinding;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.clientv2.databinding.DialogFooterBinding;
import com.garratro.billet.clientv2.databinding.ScannerViewBinding;
import com.garratro.billet.clientv2.payment.DialogPayScanEx;
import com.garratro.billet.clientv2.databinding.SwipeListBinding2;
import com.garratro.billet.clientv2.databinding.ThreeButtonMessageBinding;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.model.ItemType;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import dialogs.DialogCancelOk;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * From the main screen's Lipa items: with a Lipa wallet card the wallet screen shows the
 * balance; a trip paid by transport code offers the account or M-Pesa, is paid from the account,
 * and then stands in the trips list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoosePaymentTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /**
     * A null json makes a GET. Otherwise the JSON is POSTed. The body is returned as a string, and
     * a failed call throws out of the test.
     */
    private String api(String path, String json) throws Exception {
        // The bearer token is the session store's getTitle, so the rig must be signed in before
        // any call.
        Request.Builder request = new Request.Builder().url(rig.server.baseUrl() + path)
                .header("Authorization", "Bearer " + rig.entry.getSessionStore().getTitle());
        if (json != null) request.post(RequestBody.create(json, MediaType.get("application/json")));
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private double balance() throws Exception {
        JsonArray accounts = JsonParser.parseString(api("/api/v2/accounts", null)).getAsJsonArray();
        // Only the first account in the list is read. The tests compare it before and after paying
        // from the account.
        return accounts.get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    @Test
    public void tripPaidFromTheWalletAccountIsListed() throws Exception {
        rig.signedIn();
        // The rider's Lipa wallet card, as the wallet screen issues it (a virtual card on a fare).
        String account = JsonParser.parseString(api("/api/v2/accounts", null)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        api("/api/v2/idtags", "{\"type\":\"virtual_card\",\"name\":\"My Virtual Card\",\"fare\":{\"id\":301},"
                + "\"paymentAccount\":{\"id\":" + account + "},\"account\":{\"id\":" + account + "}}");

        FragmentLipaWallet wallet = rig.open(ItemType.LIPA_WALLET, FragmentLipaWallet.class);
        ThreeButtonMessageBinding walletView = ThreeButtonMessageBinding.bind(wallet.requireView());
        MainScreenRig.tap(walletView.buttonFirst);
        // The wallet screen's footerText turning visible is taken as the balance having loaded.
        MainScreenRig.idleUntil(() -> walletView.footerText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, walletView.footerText.getVisibility());
        // Read after the wallet screen has loaded, as the baseline for the 5 paid below.
        double before = balance();

        FragmentLipaMain pay = rig.open(ItemType.LIPA_MAIN, FragmentLipaMain.class);
        CardFormBinding form = CardFormBinding.bind(pay.requireView());
        // The condition is never met, so this just idles the Lipa screen until the wait runs out
        // before the fields are typed in.
        MainScreenRig.idleUntil(() -> false);
        // Code 901 and sum 5. The 5 is what the balance and the trips list are later checked
        // against.
        form.inputText.setText("901");
        form.secondInputText.setText("5");
        MainScreenRig.tap(form.iconButton);
        DialogChoosePayment choice = (DialogChoosePayment) rig.awaitChild(pay, f -> f instanceof DialogChoosePayment);
        DialogFooterBinding options = DialogFooterBinding.bind(choice.requireView());
        // radioOne, the account option, is checked by default.
        assertTrue(options.radioOne.isChecked());
        // M-Pesa is offered with its commission (the stand-in charges 0.10 on 5.00).
        assertTrue(options.radioTwo.getText().toString(), options.radioTwo.getText().toString().contains("5.10"));
        // buttonTwo pays with the checked option. A DialogCancelOk appearing marks the payment
        // done, and the balance must then be exactly 5 lower.
        options.buttonTwo.performClick();
        assertNotNull(rig.awaitChild(pay, f -> f instanceof DialogCancelOk));
        assertEquals(before - 5, balance(), 0.001);

        FragmentLipaTrips trips = rig.open(ItemType.LIPA_EVENTS, FragmentLipaTrips.class);
        SwipeListBinding2 list = SwipeListBinding2.bind(trips.requireView());
        // Waits for rows and for the refresh to end, so the scan below sees the loaded list.
        MainScreenRig.idleUntil(() -> list.listView.getCount() > 0 && !list.refreshLayout.isRefreshing());
        boolean listed = false;
        for (int i = 0; i < list.listView.getCount(); i++) {
            EventEntry e = (EventEntry) list.listView.getItemAtPosition(i);
            // Any entry with amount 5 from device BUS-10-1 counts. The or-assignment keeps listed
            // true once one is found.
            listed |= e.amount == 5 && "BUS-10-1".equals(e.deviceNumber);
        }
        assertTrue(listed);
    }

    /** On the Lipa screen: a vehicle's code scanned (fare 305, 2.50) is paid with the rider's card. */
    @Test
    public void scannedVehicleCodeIsPaidWithTheCard() throws Exception {
        // The cards are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        // Added before sign-in. The returned fare id goes into the scanned code after the
        // semicolon.
        long fare = rig.server.addRoundTripFare();
        rig.signedIn();
        double before = balance();
        // Camera permission is granted up front so the scanner dialog opens without a permission
        // prompt.
        org.robolectric.Shadows.shadowOf(rig.app).grantPermissions(android.Manifest.permission.CAMERA);
        FragmentLipaMain pay = rig.open(ItemType.LIPA_MAIN, FragmentLipaMain.class);
        MainScreenRig.tap(CardFormBinding.bind(pay.requireView()).secondIconButton);
        DialogPayScanEx scan = (DialogPayScanEx) rig.awaitChild(pay, f -> f instanceof DialogPayScanEx);
        // No camera here: the code comes as the barcode analyser hands it over.
        scan.onBarcodeDetected("BUS-10-1;" + fare);
        ScannerViewBinding view = ScannerViewBinding.bind(scan.requireView());
        // Paying needs both an enabled action button and a card picked in nfcTagSpinner.
        MainScreenRig.idleUntil(() -> view.actionButton.isEnabled() && view.nfcTagSpinner.getItem() != null);
        MainScreenRig.tap(view.actionButton);
        // The payment's DialogCancelOk under the scan dialog is confirmed with its OK button.
        DialogConfirmBinding.bind(rig.awaitChild(scan, f -> f instanceof DialogCancelOk).requireView()).btnOk.performClick();
        // The scan dialog's removal marks the end of the payment, and then 2.5 must have left the
        // balance.
        MainScreenRig.idleUntil(() -> !scan.isAdded());
        assertEquals(before - 2.5, balance(), 0.001);
        // The Lipa screen tells of the payment.
        String told = rig.activity.getBinding().commonMsgMessage.getText();
        // The message text is passed as the assertion message, so a failure shows what the Lipa
        // screen said.
        assertTrue(told, told.contains("2.50"));
    }
}
