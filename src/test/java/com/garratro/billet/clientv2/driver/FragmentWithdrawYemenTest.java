package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.ListFabBinding2;
import com.garratro.billet.commonlib.data.ResponseWithdrawYemen;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.List;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

/**
 * J43 withdrawals: the driver's withdrawal screen lists no open withdrawals, lists the completed one
 * when all are shown, and its menu opens the withdrawal form of the chosen kind.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentWithdrawYemenTest {

    public static class Host extends JoinedScreenHost {
        @Override
        protected List<Class<?>> screenComponents() {
            return of(FragmentWithdrawYemenComponent.class, DialogWithdrawYemenComponent.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            if (screen instanceof FragmentWithdrawYemen) {
                FragmentWithdrawYemenMembersInjector.create(app::getConfig, () -> DriverYemenStatsTest.events(this, app))
                        .injectMembers((FragmentWithdrawYemen) screen);
            } else {
                DialogWithdrawYemenMembersInjector.create(app::getSessionStore, app::getConfig).injectMembers((WithdrawDialog) screen);
            }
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

    @Test
    public void theCompletedWithdrawalIsListedAndTheMenuOpensTheForm() throws Exception {
        WalletBackend.<ResponseWithdrawYemen>await(cb -> ApiClient.getInstance().withdrawYemen(2000, WalletBackend.LOGIN, cb));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FragmentWithdrawYemen screen = FragmentWithdrawYemen.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ListFabBinding2 view = ListFabBinding2.bind(screen.requireView());
        // the screen loads 300 ms after its view is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WalletBackend.idleUntil(() -> !view.swipeRefresh.isRefreshing());
        assertEquals("no open withdrawals", 0, view.listView.getAdapter().getCount());

        view.switchView.setChecked(true);
        WalletBackend.idleUntil(() -> view.listView.getAdapter().getCount() > 0);
        assertEquals(1, view.listView.getAdapter().getCount());

        view.fab.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        assertEquals(3, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(
                menu.getMenu().findItem(WithdrawDialog.WithdrawType.BANK_ACCOUNT.getCode()));
        WalletBackend.idleUntil(() -> form(screen) != null);
        assertTrue(form(screen) instanceof WithdrawDialog);
    }

    private static Fragment form(FragmentWithdrawYemen screen) {
        return screen.getChildFragmentManager().findFragmentByTag(WithdrawDialog.class.getCanonicalName());
    }
}
