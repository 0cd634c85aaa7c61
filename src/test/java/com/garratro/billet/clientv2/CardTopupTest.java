package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.databinding.CardTopupFormBinding;
import com.garratro.billet.clientv2.databinding.ScreenWithBannerBinding;
import com.garratro.billet.clientv2.tags.DialogDisplayCard;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * From the main screen's cards, in a city that tops up by bank card (topupCode 2): the virtual
 * card's details open the card top-up; a top-up completed with 3-D Secure is credited, a declined
 * check is shown and credits nothing, a bad expiry is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTopupTest {
    /**
     * Stays null when ObjectBoxLibrary.assume stops setUp before the rig is built, which is why
     * tearDown checks it.
     */
    private MainScreenRig rig;
    /**
     * Set by openTopup; after the top-up dialog closes, the success message is looked up in this
     * dialog's message bar.
     */
    private DialogDisplayCard details;

    @Before
    public void setUp() throws Exception {
        // The cards are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private double balance() throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(rig.server.baseUrl() + "/api/v2/accounts")
                .header("Authorization", "Bearer " + rig.entry.getSessionStore().getTitle()).build()).execute().body().string();
        return JsonParser.parseString(json).getAsJsonArray().get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    /** Main screen, cards, the virtual card's details, its top-up: the form, filled. */
    private CardTopupDialog openTopup(String expiry, String pan) throws Exception {
        RiderSetup.issueVirtualCard(rig.server);
        rig.signedIn();
        rig.applyCity(Map.of("topupCode", "2", "local_disableRedirect", "true"));
        FragmentCards cards = rig.open(ItemType.CARDS_ALL, FragmentCards.class);
        RecyclerView list = cards.requireView().findViewById(R.id.recycler_view);
        // The list lays out its rows asynchronously, so this waits, for at most about 10 s, until
        // a row showing the card's name exists.
        MainScreenRig.idleUntil(() -> virtual(list) != null);
        virtual(list).findViewById(R.id.shadowFrame).performClick();
        details = (DialogDisplayCard) rig.awaitChild(cards, f -> f instanceof DialogDisplayCard);
        View topup = MainScreenRig.find(details.requireView(), rig.app.getString(R.string.frc_topup, "My Virtual Card"));
        assertNotNull("no top-up action", topup);
        while (!topup.hasOnClickListeners()) topup = (View) topup.getParent();
        topup.performClick();
        CardTopupDialog dialog = (CardTopupDialog) rig.awaitChild(details, f -> f instanceof CardTopupDialog);
        CardTopupFormBinding form = CardTopupFormBinding.bind(dialog.requireView());
        // The amount of 10 is what the success test expects to be added to the balance.
        form.amountInput.setText("10");
        form.panInput.setNumbers(pan);
        form.expiryInput.setNumbers(expiry);
        form.cvcInput.setNumbers("123");
        form.holderInput.setText("JANE DOE");
        return dialog;
    }

    /**
     * Only rows currently laid out are searched, so this returns null until the list has bound the
     * card's row.
     */
    private static View virtual(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (MainScreenRig.find(card, "My Virtual Card") != null) return card;
        }
        return null;
    }

    @Test
    public void topUpByCardIsCompletedAndCredited() throws Exception {
        // Expiry digits are month then year, MMYY, so 1228 is December; the monthThirteen test
        // below depends on that order.
        CardTopupDialog dialog = openTopup("1228", "4111111111111111");
        double before = balance();
        CardTopupFormBinding.bind(dialog.requireView()).confirmButton.performClick();
        MessageBar shown = ScreenWithBannerBinding.bind(details.requireView()).messageBarTwo;
        // The message bar is empty until the top-up finishes, so its first text is the outcome.
        MainScreenRig.idleUntil(() -> shown.getText() != null && !shown.getText().isEmpty());

        assertEquals(rig.app.getString(R.string.message_topup_success), shown.getText());
        // Either state shows that the top-up dialog has been dismissed.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null);
        assertEquals(before + 10, balance(), 0.001);
    }

    @Test
    public void theTrafficLogKeepsNoCardData() throws Exception {
        // Traffic logging is on only while one top-up runs and is switched off before the
        // assertions.
        SecureSettings.setBoolean("logAllTraffic", true);
        CardTopupDialog dialog = openTopup("1228", "4111111111111111");
        CardTopupFormBinding.bind(dialog.requireView()).confirmButton.performClick();
        MessageBar shown = ScreenWithBannerBinding.bind(details.requireView()).messageBarTwo;
        MainScreenRig.idleUntil(() -> shown.getText() != null && !shown.getText().isEmpty());
        SecureSettings.setBoolean("logAllTraffic", false);

        // The register call must appear in the audit log while the card number appears in no
        // entry.
        List<AuditEvent> log = BilletApp.getBoxStore().boxFor(AuditEvent.class).getAll();
        assertTrue(log.stream().anyMatch(e -> e.text != null && e.text.contains("/payments/register")));
        assertFalse(log.stream().anyMatch(e -> e.text != null && e.text.contains("4111111111111111")));
    }

    @Test
    public void monthThirteenIsRefusedWithoutARequest() throws Exception {
        CardTopupDialog dialog = openTopup("1328", "4111111111111111");
        double before = balance();
        CardTopupFormBinding form = CardTopupFormBinding.bind(dialog.requireView());
        form.confirmButton.performClick();
        MainScreenRig.idleUntil(() -> false);

        assertTrue(texts(form.errorText).contains(rig.app.getString(R.string.payment_text_invExpiry)));
        assertFalse(dialog.isDetached());
        assertEquals(before, balance(), 0.0);
    }

    @Test
    public void declinedCheckIsShownAndNothingCredited() throws Exception {
        CardTopupDialog dialog = openTopup("1228", "4000000000000002");
        double before = balance();
        CardTopupFormBinding form = CardTopupFormBinding.bind(dialog.requireView());
        form.confirmButton.performClick();
        MainScreenRig.idleUntil(() -> texts(form.errorText).contains("declined"));

        assertTrue(texts(form.errorText), texts(form.errorText).contains("declined"));
        // The confirm button is enabled again so the user can retry after a decline.
        assertTrue(form.confirmButton.isEnabled());
        assertEquals(before, balance(), 0.0);
    }

    /**
     * Concatenates, depth first, the text of every TextView under v, each followed by '|', so one
     * contains() call searches all nested messages.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
