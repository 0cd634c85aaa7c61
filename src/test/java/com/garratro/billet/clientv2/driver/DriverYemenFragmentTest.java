package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.core.util.Consumer;
import androidx.core.util.Predicate;

import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.PagerFabBinding;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;
import com.garratro.billet.commonlib.utils.FormatHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

/**
 * J43 driver wallet: the driver's wallet screen shows the total of the accounts the host loads
 * from the stand-in and lists the user's trips, and its menu's withdrawal item asks the main screen for the withdrawals.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverYemenFragmentTest {

    public static class Host extends JoinedScreenHost {
        final List<ItemType> opened = new ArrayList<>();

        @Override
        protected List<Class<?>> screenComponents() {
            return of(FragmentDriverYemenComponent.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            FragmentDriverYemenMembersInjector.create(app::getConfig, () -> DriverYemenStatsTest.events(this, app))
                    .injectMembers((DriverYemenFragment) screen);
        }

        /** As the main screen does: the user's accounts from the backend, delivered on the main thread. */
        @Override
        public void loadAccounts(String loadingMessage, boolean showError, Predicate<Account> filter,
                                 Consumer<ApiResult<List<Account>>> next) {
            ApiClient.getInstance().fetchAccounts((List<AccountDto> accounts, com.garratro.billet.commonlib.transport.retrofit.RequestException e) ->
                    new Handler(Looper.getMainLooper()).post(() -> next.accept(ApiResult.success(
                            accounts.stream().map(AccountDto::toAccount).collect(Collectors.toList())))));
        }

        @Override
        public void navigate(ItemType item, boolean dontAddToStack) {
            opened.add(item);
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

    /** The trips page's list (its adapter), if that page is made. */
    private static android.widget.ListAdapter trips(View v) {
        if (v instanceof ListView) return ((ListView) v).getAdapter();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListAdapter a = trips(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        }
        return null;
    }

    @Test
    public void showsTheTotalAndOpensTheWithdrawals() throws Exception {
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DriverYemenFragment screen = DriverYemenFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        PagerFabBinding view = PagerFabBinding.bind(screen.requireView());
        // the accounts load 300 ms after the view is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String total = FormatHelper.formatCurrency(screen.config.getPriceInfo(),
                accounts.stream().mapToDouble(a -> a.balance).sum());
        WalletBackend.idleUntil(() -> total.equals(String.valueOf(view.subtitleView.getText())));
        assertEquals(total, String.valueOf(view.subtitleView.getText()));
        WalletBackend.idleUntil(() -> trips(view.pager) != null && trips(view.pager).getCount() > 0);
        assertTrue("the trips page lists the user's events", trips(view.pager).getCount() > 0);

        view.floatingButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        assertEquals(List.of(ItemType.WITHDRAW_YEMEN), host.opened);
    }
}
