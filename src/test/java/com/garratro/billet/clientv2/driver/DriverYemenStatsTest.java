package com.garratro.billet.clientv2.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.ListDialogBinding;
import com.garratro.billet.commonlib.dd.data.events.EventsModule2;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.data.ResponseWithdrawYemen;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.api.CountryCityMapper;
import app.di.AppComponentEntryPoint;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import dagger.hilt.android.EntryPointAccessors;
import events.EventsRepository;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * J43 driver stats: after a withdrawal, the driver's statistics list the stand-in's events of the
 * period grouped by action,  the withdrawal under the debit row.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverYemenStatsTest {

    public static class Host extends JoinedScreenHost {
        @Override
        protected List<Class<?>> screenComponents() {
            return of(FragmentDriverYemenStatsComponent.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            FragmentDriverYemenStatsMembersInjector.create(app::getConfig, () -> events(this, app))
                    .injectMembers((DriverYemenStatsFragment) screen);
        }
    }

    /** The events repository as EventsModule provides it, over the app's bearer Retrofit. */
    static EventsRepository events(Context context, AppComponentEntryPoint app) {
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                app.getConfig(), app.getLocalSettings(), new CountryCityMapper());
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(app.getConfig(), logger, app.getLocalSettings()),
                new ConnectivityCheckerImpl(context), app.getConfig(), new HostRepoImpl(context));
        return EventsModule2.INSTANCE.provideEventsRepository(new ConnectivityCheckerImpl(context), app.getConfig(),
                app.getLocalSettings(),
                EventsModule2.INSTANCE.provideEventApiService(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(app.getConfig(),
                        logger, app.getLocalSettings(), tokens, app.getSessionStore(), app.getPrefsHost())),
                app.getSessionStore());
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
    public void theWithdrawalIsCountedUnderDebits() throws Exception {
        WalletBackend.<ResponseWithdrawYemen>await(cb -> ApiClient.getInstance().withdrawYemen(2000, WalletBackend.LOGIN, cb));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DriverYemenStatsFragment stats = DriverYemenStatsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        ListDialogBinding screen = ListDialogBinding.bind(stats.requireView());
        String debit = host.getString(R.string.evlog_debit);
        // the screen loads 300 ms after its view is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WalletBackend.idleUntil(() -> rows(screen).contains(debit));

        String rows = rows(screen);
        assertTrue(rows, rows.contains(debit));
        assertEquals(View.VISIBLE, screen.contentLayout.getVisibility());
        String debitRow = row(screen, debit);
        assertTrue(debitRow, debitRow.contains("|1|"));
    }

    private static String rows(ListDialogBinding screen) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = screen.itemList.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            sb.append(texts(adapter.getView(i, null, screen.itemList))).append('\n');
        }
        return sb.toString();
    }

    private static String row(ListDialogBinding screen, String title) {
        for (String r : rows(screen).split("\n")) if (r.contains(title)) return r;
        return "";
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
