package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.LabeledDialogBinding;
import com.garratro.billet.clientv2.databinding.ListFabBinding2;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import dialogs.DialogCancelOk;

/**
 * J43 from the main screen's drawer (WITHDRAW_YEMEN): the driver asks for a bank withdrawal from
 * the withdrawals screen's menu, confirms it, and the account is debited; the completed withdrawal
 * is listed when all are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentWithdrawYemenTest {
    static {
        // As on a device, Retrofit hands the legacy ApiClient's answers to the main thread (it
        // picks its Android platform by this property); the screens update their views on them.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    private static double balance() throws InterruptedException {
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        return accounts.get(0).balance;
    }

    @Test
    public void aBankWithdrawalIsConfirmedDebitedAndListed() throws Exception {
        double before = balance();
        FragmentWithdrawYemen screen = rig.open(ItemType.WITHDRAW_YEMEN, FragmentWithdrawYemen.class);
        ListFabBinding2 view = ListFabBinding2.bind(screen.requireView());
        WalletBackend.idleUntil(() -> view.listView.getAdapter() != null && !view.swipeRefresh.isRefreshing());

        view.fab.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(
                menu.getMenu().findItem(WithdrawDialog.WithdrawType.BANK_ACCOUNT.getCode()));
        WithdrawDialog dialog = (WithdrawDialog) rig.awaitChild(screen, f -> f instanceof WithdrawDialog);
        LabeledDialogBinding form = LabeledDialogBinding.bind(dialog.requireView());
        CommonText.setTextValue(form.bodyText, "20");
        form.secondaryButton.performClick();

        Fragment confirm = rig.awaitChild(dialog, f -> f instanceof DialogCancelOk);
        DialogConfirmBinding.bind(confirm.requireView()).btnOk.performClick();
        WalletBackend.idleUntil(() -> {
            try {
                return balance() < before;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals("20.00 leaves the account", before - 20, balance(), 0.001);

        view.switchView.setChecked(true);
        WalletBackend.idleUntil(() -> view.listView.getAdapter().getCount() > 0);
        assertEquals(1, view.listView.getAdapter().getCount());
    }
}
