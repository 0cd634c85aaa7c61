/*
 * Checks that the transfer dialog refuses a transfer to the same account and an amount above the
 * source balance. A second account "Travel" is posted straight to the server with the rider's
 * token before signing in. The test then applies Northport, opens ACCOUNTS and opens the transfer
 * dialog from the non-Travel row. shownAfterConfirm fills the target and amount, presses confirm
 * and returns every text in the dialog, and the test looks in that text for the refusal.
 */
package com.garratro.billet.clientv2.accounts;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.RiderSetup;
import com.garratro.billet.clientv2.databinding.AccountDialogBinding2;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AccountRepository;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Transfer rules, from the main screen's ACCOUNTS item: the transfer dialog refuses a transfer to the
 * same account and one above the source balance before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {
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
     * Returns the first stored account with that name, or null, reading AccountRepository anew on
     * each call.
     */
    private static Account named(String name) {
        for (Account a : AccountRepository.getAll()) if (name.equals(a.getName())) return a;
        return null;
    }

    /** The rider's main account's transfer dialog, with a second account "Travel" made before. */
    private AccountDialogBinding2 transferFromMain() throws Exception {
        // Made elsewhere before this start: an account made after it could be dropped again by a
        // list the start asked for before it.
        new OkHttpClient().newCall(new Request.Builder().url(rig.server.baseUrl() + "/api/v2/accounts")
                .header("Authorization", "Bearer " + RiderSetup.token(rig.server))
                .post(RequestBody.create("{\"name\":\"Travel\",\"balanceCurrency\":\"EUR\"}", MediaType.get("application/json")))
                .build()).execute().close();
        // Sign-in comes after the POST, so the start's account load already includes Travel.
        rig.signedIn();
        // Northport's settings allow transfers between accounts.
        RiderSetup.applyCity(rig, "Northport");
        // The main screen's own load has stored both accounts.
        MainScreenRig.idleUntil(() -> named("Travel") != null);
        FragmentAccounts screen = rig.open(ItemType.ACCOUNTS, FragmentAccounts.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        // Waits until both rows are laid out as child views, because the loop below walks child
        // views, not adapter positions.
        MainScreenRig.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            HolderAccount holder = (HolderAccount) list.getChildViewHolder(list.getChildAt(i));
            // Only the row that is not Travel is tapped, so the main account is the source.
            if (!"Travel".equals(holder.getAccount().getName())) MainScreenRig.tap(holder.itemView.findViewById(R.id.second_image_button));
        }
        AccountSourceFragment transfer = (AccountSourceFragment) rig.awaitChild(screen, f -> f instanceof AccountSourceFragment);
        return AccountDialogBinding2.bind(transfer.requireView());
    }

    /**
     * Picks the target by its index in the spinner's items, types the amount and presses confirm.
     * It returns the dialog's texts, so both refusals can be checked on the one dialog.
     */
    private static String shownAfterConfirm(AccountDialogBinding2 dialog, Account to, String amount) {
        Spinner target = dialog.secondAccountSpinner.findViewById(R.id.labeledSpinnerSpinner);
        target.setSelection(dialog.secondAccountSpinner.getItems().indexOf(to));
        MainScreenRig.idle();
        dialog.commonText.setText(amount);
        dialog.lightButton.performClick();
        MainScreenRig.idle();
        return texts(dialog.getRoot());
    }

    @Test
    public void sameAccountAndAmountAboveTheBalanceAreRefused() throws Exception {
        AccountDialogBinding2 dialog = transferFromMain();
        // The main account is whichever of the first two stored accounts is not Travel.
        Account main = named("Travel") == AccountRepository.getAll().get(0) ? AccountRepository.getAll().get(1) : AccountRepository.getAll().get(0);
        // The source chosen as its own target must be refused with "Same account".
        assertTrue(shownAfterConfirm(dialog, main, "1").contains("Same account"));
        // The balance is cut to whole units and raised by 10, so 35.70 gives "45", above what the
        // source holds.
        String above = String.valueOf((long) main.getBalance() + 10);
        assertTrue(shownAfterConfirm(dialog, named("Travel"), above).contains("Not enough funds"));
    }

    /**
     * Walks the tree depth first and appends each TextView's text, buttons and edit fields
     * included, followed by '|'.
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
