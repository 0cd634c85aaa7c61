package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.LabeledDialogBinding;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dialogs.DialogCancelOk;

/**
 * J43: a driver's bank withdrawal is registered, confirmed and completed against the stand-in and
 * the account is debited; an amount above the balance or below 1 is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDialogTest {

    public static class Host extends JoinedScreenHost implements WithdrawDialog.WithdrawCallback {
        int successes;

        @Override
        protected List<Class<?>> screenComponents() {
            return of(DialogWithdrawYemenComponent.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            DialogWithdrawYemenMembersInjector.create(app::getSessionStore, app::getConfig).injectMembers((WithdrawDialog) screen);
        }

        @Override
        public double getMaxAmount() {
            return 50.0;
        }

        @Override
        public void onWithdrawSuccess() {
            successes++;
        }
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

    private static double balance() throws InterruptedException {
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        return accounts.get(0).balance;
    }

    private static LabeledDialogBinding request(WithdrawDialog dialog, String amount) {
        LabeledDialogBinding form = LabeledDialogBinding.bind(dialog.requireView());
        CommonText.setTextValue(form.bodyText, amount);
        form.secondaryButton.performClick();
        return form;
    }

    @Test
    public void bankWithdrawalIsConfirmedAndDebited() throws Exception {
        double before = balance();
        WithdrawDialog dialog = WithdrawDialog.create(WithdrawDialog.WithdrawType.BANK_ACCOUNT);
        Host host = HiltTestHost.show(Host.class, dialog);
        request(dialog, "20");

        String tag = DialogCancelOk.class.getCanonicalName();
        WalletBackend.idleUntil(() -> {
            Fragment f = dialog.getChildFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        Fragment confirm = dialog.getChildFragmentManager().findFragmentByTag(tag);
        DialogConfirmBinding.bind(confirm.requireView()).btnOk.performClick();
        WalletBackend.idleUntil(() -> host.successes > 0);

        assertEquals(1, host.successes);
        assertEquals("20.00 leaves the account", before - 20, balance(), 0.001);
    }

    @Test
    public void amountAboveTheBalanceIsRefused() throws Exception {
        double before = balance();
        WithdrawDialog dialog = WithdrawDialog.create(WithdrawDialog.WithdrawType.BANK_ACCOUNT);
        Host host = HiltTestHost.show(Host.class, dialog);
        LabeledDialogBinding form = request(dialog, "80");
        WalletBackend.idleUntil(() -> false);

        assertTrue(texts(form.messageBar).contains(host.getString(R.string.withdraw_error_insufficient_balance)));
        assertEquals(0, host.successes);
        assertEquals(before, balance(), 0.0);
    }

    @Test
    public void amountBelowOneIsRefused() throws Exception {
        WithdrawDialog dialog = WithdrawDialog.create(WithdrawDialog.WithdrawType.E_WALLET);
        Host host = HiltTestHost.show(Host.class, dialog);
        LabeledDialogBinding form = request(dialog, "0.5");
        HiltTestHost.idle();

        assertTrue(texts(form.messageBar).contains(host.getString(R.string.amount_error)));
        assertEquals(null, dialog.getChildFragmentManager().findFragmentByTag(DialogCancelOk.class.getCanonicalName()));
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
