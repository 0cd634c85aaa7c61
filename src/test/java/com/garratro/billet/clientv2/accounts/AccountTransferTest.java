package com.garratro.billet.clientv2.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelProvider;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.AccentDialogBinding;
import com.garratro.billet.clientv2.databinding.AccountDialogBinding2;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * J13: an account created in the account dialog is stored on the server through the accounts view
 * model, and money moved to it in the transfer dialog lands there (start and complete).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {

    /** Stands where FragmentAccounts hosts both dialogs: the same calls on its view model. */
    public static class Host extends HiltTestHost implements DialogAccount.FromDialogAccount, AccountSourceFragment.FromDialogTransfer {
        AccountsViewModel viewModel;
        Double transferred;

        @Override public void onAccountSaved(Account account) { viewModel.storeAccount(account); }
        @Override public Account getAccount() { return viewModel.getSelectedAccount(); }
        @Override public boolean isDuplicateName(String name, long excludeId) { return false; }
        @Override public void onTransferDone(double amountTransfer, Account account) { transferred = amountTransfer; }
    }

    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static double balanceOf(String name) throws InterruptedException {
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        for (AccountDto a : accounts) if (name.equals(a.toAccount().getName())) return a.balance;
        throw new AssertionError("no account " + name);
    }

    @Test
    public void createdAccountReceivesATransfer() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.viewModel = new ViewModelProvider(host).get(AccountsViewModel.class);
        host.viewModel.startNewAccount();
        DialogAccount.Companion.show(host.getSupportFragmentManager());
        WalletBackend.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("DialogAccount") != null);
        AccentDialogBinding form = AccentDialogBinding.bind(host.getSupportFragmentManager().findFragmentByTag("DialogAccount").requireView());
        form.text.setText("Travel");
        form.lightButton.performClick();
        WalletBackend.idleUntil(() -> host.viewModel.getState().getValue().getAccounts().size() == 2
                && !host.viewModel.getState().getValue().isRefreshing());

        Account main = null, travel = null;
        for (Account a : host.viewModel.getState().getValue().getAccounts()) {
            if ("Travel".equals(a.getName())) travel = a; else main = a;
        }
        assertNotNull(travel);
        double mainBefore = balanceOf(main.getName());

        AccountSourceFragment transfer = AccountSourceFragment.Companion.newInstance(main, travel);
        transfer.show(host.getSupportFragmentManager(), "transfer");
        WalletBackend.idleUntil(() -> transfer.getView() != null);
        AccountDialogBinding2 dialog = AccountDialogBinding2.bind(transfer.requireView());
        dialog.commonText.setText("12.5");
        dialog.lightButton.performClick();
        WalletBackend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WalletBackend.idleUntil(() -> host.transferred != null);

        assertEquals(12.5, host.transferred, 0.0);
        assertEquals(12.5, balanceOf("Travel"), 0.001);
        assertEquals(mainBefore - 12.5, balanceOf(main.getName()), 0.001);
    }
}
