/*
 * Drives the driver wallet screens through MainScreenRig, signing in before each test. wallet()
 * opens the wallet and waits for an expected formatted balance and a filled trips list.
 * withdrawals() goes from a balance of 50 through the wallet's floating menu to the withdrawals
 * list, and request() opens a withdrawal dialog of a given type and submits an amount. Popup items
 * are chosen by calling the latest menu's listener, and screen contents are compared as text
 * gathered by texts() and row(). One test withdraws 20 and expects 30 left; the other checks two
 * refused amounts.
 */
package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.LabeledDialogBinding;
import com.garratro.billet.clientv2.databinding.ListDialogBinding;
import com.garratro.billet.clientv2.databinding.ListFabBinding2;
import com.garratro.billet.clientv2.databinding.PagerFabBinding;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.utils.FormatHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import dialogs.DialogCancelOk;

/**
 * From the main screen's drawer: the driver's wallet shows the balance and the trips, its menu
 * opens the withdrawals, a bank withdrawal is confirmed, debited and listed, and the statistics
 * count it under debits; amounts above the balance or below 1 are refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWalletTest {
    private MainScreenRig rig;
    /**
     * This is the fragment returned by signedIn. The withdrawals screen is awaited as its child.
     */
    private FragmentMain main;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        main = rig.signedIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /** The wallet from the drawer, once it shows this balance and lists the trips. */
    private PagerFabBinding wallet(double balance) throws Exception {
        DriverYemenFragment wallet = rig.open(ItemType.DRIVER_YEMEN, DriverYemenFragment.class);
        PagerFabBinding view = PagerFabBinding.bind(wallet.requireView());
        // The expected text is built with the same formatter and price info the screen uses, so it
        // matches whatever currency format the configuration sets.
        String shown = FormatHelper.formatCurrency(wallet.config.getPriceInfo(), balance);
        MainScreenRig.idleUntil(() -> shown.equals(String.valueOf(view.subtitleView.getText())));
        assertEquals(shown, String.valueOf(view.subtitleView.getText()));
        // Pager pages are made lazily, and trips() returns null until one holds a ListView, hence
        // the null check before reading the count.
        MainScreenRig.idleUntil(() -> trips(view.pager) != null && trips(view.pager).getCount() > 0);
        assertTrue("the trips page lists the user's events", trips(view.pager).getCount() > 0);
        return view;
    }

    /** The wallet's menu's withdrawal item opens the withdrawals. */
    private FragmentWithdrawYemen withdrawals() throws Exception {
        // The balance of 50 is asserted before the menu opens, and the menu item with id 1 is then
        // chosen.
        wallet(50).floatingButton.performClick();
        choose(1);
        FragmentWithdrawYemen screen = (FragmentWithdrawYemen) rig.awaitChild(main, f -> f instanceof FragmentWithdrawYemen);
        ListFabBinding2 list = ListFabBinding2.bind(screen.requireView());
        // Waiting until refreshing stops ensures the list reflects the loaded data before a
        // request is added.
        MainScreenRig.idleUntil(() -> list.listView.getAdapter() != null && !list.swipeRefresh.isRefreshing());
        return screen;
    }

    private WithdrawDialog request(FragmentWithdrawYemen screen, WithdrawDialog.WithdrawType type, String amount) throws Exception {
        ListFabBinding2.bind(screen.requireView()).fab.performClick();
        // The withdrawal type's code is used as the popup item id.
        choose(type.getCode());
        WithdrawDialog dialog = (WithdrawDialog) rig.awaitChild(screen, f -> f instanceof WithdrawDialog);
        LabeledDialogBinding form = LabeledDialogBinding.bind(dialog.requireView());
        CommonText.setTextValue(form.bodyText, amount);
        form.secondaryButton.performClick();
        return dialog;
    }

    /**
     * The assertion fails if no popup was shown before the item is looked up by id.
     */
    private static void choose(int id) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    @Test
    public void balanceTripsWithdrawalAndStats() throws Exception {
        FragmentWithdrawYemen screen = withdrawals();
        WithdrawDialog dialog = request(screen, WithdrawDialog.WithdrawType.BANK_ACCOUNT, "20");
        Fragment confirm = rig.awaitChild(dialog, f -> f instanceof DialogCancelOk);
        DialogConfirmBinding.bind(confirm.requireView()).btnOk.performClick();
        // The withdrawal dialog's Dialog becomes null once it is dismissed after the confirmed
        // request.
        MainScreenRig.idleUntil(() -> dialog.getDialog() == null);
        assertNull(dialog.getDialog());
        ListFabBinding2 view = ListFabBinding2.bind(screen.requireView());
        // With the switch on, the list is expected to hold exactly the one withdrawal just made.
        view.switchView.setChecked(true);
        MainScreenRig.idleUntil(() -> view.listView.getAdapter().getCount() > 0);
        assertEquals(1, view.listView.getAdapter().getCount());

        DriverYemenStatsFragment stats = rig.open(ItemType.DRIVER_YEMEN_STATS, DriverYemenStatsFragment.class);
        ListDialogBinding rows = ListDialogBinding.bind(stats.requireView());
        String debit = rig.app.getString(R.string.evlog_debit);
        MainScreenRig.idleUntil(() -> row(rows, debit) != null);
        // texts() ends every TextView's text with "|", so "|1|" means one of the row's TextViews
        // reads exactly "1", the single debit.
        assertTrue(row(rows, debit), row(rows, debit).contains("|1|"));
        assertNotNull("a total row sums the period", row(rows, rig.app.getString(R.string.evlog_total)));
        // 50 minus the withdrawn 20 leaves 30, which the wallet must now show.
        wallet(30);
    }

    @Test
    public void amountsAboveTheBalanceOrBelowOneAreRefused() throws Exception {
        FragmentWithdrawYemen screen = withdrawals();
        // 80 is above the balance of 50 asserted in withdrawals(), so the insufficient-balance
        // message is expected.
        WithdrawDialog dialog = request(screen, WithdrawDialog.WithdrawType.BANK_ACCOUNT, "80");
        MainScreenRig.idle();
        LabeledDialogBinding form = LabeledDialogBinding.bind(dialog.requireView());
        assertTrue(texts(form.messageBar).contains(rig.app.getString(R.string.withdraw_error_insufficient_balance)));

        // 0.5 is below the minimum of 1, so the amount error is expected instead.
        CommonText.setTextValue(form.bodyText, "0.5");
        form.secondaryButton.performClick();
        MainScreenRig.idle();
        assertTrue(texts(form.messageBar).contains(rig.app.getString(R.string.amount_error)));
        // No confirmation under its tag means both amounts were refused before any confirmation
        // could lead to a request.
        assertNull(dialog.getChildFragmentManager().findFragmentByTag(DialogCancelOk.class.getCanonicalName()));
    }

    /** The trips page's list (its adapter), once that page is made. */
    private static ListAdapter trips(View v) {
        // Returns the adapter of the first ListView found depth-first, or null if none exists yet.
        if (v instanceof ListView) return ((ListView) v).getAdapter();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListAdapter a = trips(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    private static String row(ListDialogBinding screen, String title) {
        ListAdapter adapter = screen.itemList.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            String r = texts(adapter.getView(i, null, screen.itemList));
            if (r.contains(title)) return r;
        }
        return null;
    }

    /**
     * Concatenates every TextView's text depth-first, each followed by "|". For example, a row
     * holding TextViews "Debit" and "1" gives "Debit|1|".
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
