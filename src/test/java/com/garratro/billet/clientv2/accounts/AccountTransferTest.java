/*
 * Signs in, applies Northport's settings and opens the ACCOUNTS screen. It creates "Travel"
 * through the add button's dialog and waits until both the list and AccountRepository have it. It
 * then opens the transfer dialog from the other account's row, picks Travel, enters 12.5 and
 * confirms the alert. The balances are read back from AccountRepository, which the helper named
 * searches by name on each call.
 */
package com.garratro.billet.clientv2.accounts;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.RiderSetup;
import com.garratro.billet.clientv2.databinding.AccentDialogBinding;
import com.garratro.billet.clientv2.databinding.AccountDialogBinding2;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.storage.AccountRepository;

/**
 * From the main screen's ACCOUNTS item: an account created with the list's add button is
 * stored on the server, and money moved to it in the transfer dialog lands there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {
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
     * Reads the repository anew on each call and returns the first account with that name, or null
     * when there is none.
     */
    private static Account named(String name) {
        for (Account a : AccountRepository.getAll()) if (name.equals(a.getName())) return a;
        return null;
    }

    /**
     * At most 100 rounds of 50 ms, about 5 s; it does not fail on timeout, so the assertions after
     * it report the failure.
     */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            MainScreenRig.idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void createdAccountReceivesATransfer() throws Exception {
        rig.signedIn();
        // Northport's settings allow transfers between accounts.
        RiderSetup.applyCity(rig, "Northport");
        FragmentAccounts screen = rig.open(ItemType.ACCOUNTS, FragmentAccounts.class);
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        MainScreenRig.click(screen, R.id.fab);
        DialogAccount form = (DialogAccount) rig.awaitChild(screen, f -> f instanceof DialogAccount);
        AccentDialogBinding fields = AccentDialogBinding.bind(form.requireView());
        fields.text.setText("Travel");
        fields.lightButton.performClick();
        // Two rows means the rider's one starting account plus the new one; the repository must
        // hold Travel too before the next steps look it up.
        until(() -> list.getAdapter().getItemCount() == 2 && named("Travel") != null);
        assertEquals(2, list.getAdapter().getItemCount());

        List<Account> all = AccountRepository.getAll();
        // The main account is whichever of the first two stored accounts is not Travel.
        Account main = named("Travel") == all.get(0) ? all.get(1) : all.get(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            HolderAccount holder = (HolderAccount) list.getChildViewHolder(list.getChildAt(i));
            // The second image button on the main account's row opens the transfer dialog with
            // that account as the source.
            if (main.getName().equals(holder.getAccount().getName())) MainScreenRig.tap(holder.itemView.findViewById(R.id.second_image_button));
        }
        AccountSourceFragment transfer = (AccountSourceFragment) rig.awaitChild(screen, f -> f instanceof AccountSourceFragment);
        AccountDialogBinding2 dialog = AccountDialogBinding2.bind(transfer.requireView());
        Spinner target = dialog.secondAccountSpinner.findViewById(R.id.labeledSpinnerSpinner);
        target.setSelection(dialog.secondAccountSpinner.getItems().indexOf(named("Travel")));
        MainScreenRig.idle();
        dialog.commonText.setText("12.5");
        dialog.lightButton.performClick();
        MainScreenRig.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> named("Travel").getBalance() > 0);

        assertEquals(12.5, named("Travel").getBalance(), 0.001);
        // main was read before the transfer, so its balance is the old one. For example, 40.0
        // before the transfer must become 27.5 after it.
        assertEquals(main.getBalance() - 12.5, named(main.getName()).getBalance(), 0.001);
    }
}
