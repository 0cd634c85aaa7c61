package com.garratro.billet.clientv2.accounts;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.storage.AccountRepository;

/**
 * J13 rules: the transfer dialog refuses a transfer to the same account and one above the source
 * balance before any request, with the accounts the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {

    /** Stands where FragmentAccounts opens the dialog. */
    public static class Host extends AppCompatActivity implements AccountSourceFragment.FromDialogTransfer {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onTransferDone(double amountTransfer, Account account) {
        }
    }

    private WalletBackend backend;
    private Account main;
    private Account travel;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
        Account create = new Account();
        create.setName("Travel");
        create.setCurrency("EUR");
        create.setValid(true);
        WalletBackend.<AccountDto>await(cb -> ApiClient.getInstance().createAccount(create, cb));
        List<AccountDto> listed = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        List<Account> accounts = new ArrayList<>();
        for (AccountDto dto : listed) accounts.add(dto.toAccount());
        AccountRepository.replaceAll(accounts);
        for (Account a : accounts) {
            if ("Travel".equals(a.getName())) travel = a; else main = a;
        }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String shownAfterConfirm(Account from, Account to, String amount) throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AccountSourceFragment dialog = AccountSourceFragment.Companion.newInstance(from, to);
        dialog.show(host.getSupportFragmentManager(), "transfer");
        WalletBackend.idleUntil(() -> dialog.getView() != null);
        View root = dialog.requireView();
        CommonText amountField = findFirst(root, CommonText.class);
        amountField.setText(amount);
        findFirst(root, CommonButtonLight.class).performClick();
        WalletBackend.idleUntil(() -> false);
        return texts(root);
    }

    @Test
    public void sameAccountIsRefused() throws Exception {
        assertTrue(shownAfterConfirm(main, main, "1").contains("Same account"));
    }

    @Test
    public void amountAboveTheBalanceIsRefused() throws Exception {
        String above = String.valueOf((long) main.getBalance() + 10);
        assertTrue(shownAfterConfirm(main, travel, above).contains("Not enough funds"));
    }

    private static <T extends View> T findFirst(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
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
