package com.garratro.billet.clientv2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.DialogRemoveAccount;
import com.garratro.billet.clientv2.DialogRemoveAccountInjector;
import com.garratro.billet.clientv2.InjectingScreenHost;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.DialogMaskedNumberBinding;
import com.garratro.billet.clientv2.debts.DialogDebts;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.dd.data.events.EventsModule2;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.CountryCityMapper;
import app.di.AppComponentEntryPoint;
import app.di.ConfigModule;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import dagger.hilt.android.EntryPointAccessors;
import dialogs.DialogCancelOk;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * J9 (remove account): the removal first checks the user's events against the debt threshold; with
 * the demo user's events above it, no code is requested and the debts list is offered instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {

    /** The screen that opens the dialog: it lists no accounts with money and records the removal. */
    public static class Host extends InjectingScreenHost implements DialogRemoveAccount.FromDialogRemoveAccount {
        boolean removed;

        @Override public void onAccountRemoved() { removed = true; }
        @Override public void loadAccountsAsync(Consumer<ApiResult<List<Account>>> handler) { handler.accept(ApiResult.success(new ArrayList<>())); }
        @Override public void selectEvent(long id) { }
    }

    private WalletBackend backend;
    private Host host;
    private DialogRemoveAccount dialog;
    private DialogMaskedNumberBinding screen;
    private events.EventsRepository eventsRepo;

    @Before
    public void setUp() throws Exception {
        ObjectBoxLibrary.assume();
        backend = new WalletBackend();
        Application app = ApplicationProvider.getApplicationContext();
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                entry.getConfig(), entry.getLocalSettings(), new CountryCityMapper());
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(entry.getConfig(), logger, entry.getLocalSettings()),
                new ConnectivityCheckerImpl(app), entry.getConfig(), new HostRepoImpl(app));
        InjectingScreenHost.inject(DialogRemoveAccountInjector.class, f -> {
            DialogRemoveAccount d = (DialogRemoveAccount) f;
            d.repoLogin = new ConfigModule().provideSecureStorage(app);
            d.credsRepo = entry.getSessionStore();
            d.config = entry.getConfig();
            d.repoEvents = eventsRepo;
        });
        eventsRepo = EventsModule2.INSTANCE.provideEventsRepository(new ConnectivityCheckerImpl(app), entry.getConfig(),
                    entry.getLocalSettings(),
                    EventsModule2.INSTANCE.provideEventApiService(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                            entry.getConfig(), logger, entry.getLocalSettings(), tokens, entry.getSessionStore(), entry.getPrefsHost())),
                    entry.getSessionStore());
        InjectingScreenHost.inject(com.garratro.billet.clientv2.debts.DialogDebtsComponent.class, f -> {
            ((DialogDebts) f).repoEvents = eventsRepo;
            ((DialogDebts) f).config = entry.getConfig();
        });
        host = Robolectric.buildActivity(Host.class).setup().get();
        dialog = DialogRemoveAccount.Companion.create();
        dialog.show(host.getSupportFragmentManager(), "remove");
        WalletBackend.idleUntil(() -> dialog.getView() != null);
        screen = DialogMaskedNumberBinding.bind(dialog.requireView());
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private DialogFragment prompt() {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogCancelOk) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void eventsAboveTheDebtThresholdStopTheRemovalAndShowTheDebts() throws Exception {
        tap(screen.cancelButton);
        WalletBackend.idleUntil(() -> prompt() != null && prompt().getView() != null);

        // The demo user's events add up above the debt threshold (0 by default): no code is asked.
        assertNotNull(prompt());
        assertNull(backend.server.lastOtp(WalletBackend.LOGIN));
        assertFalse(host.removed);

        tap(DialogConfirmBinding.bind(prompt().requireView()).btnOk);
        WalletBackend.idleUntil(() -> debts() != null && debts().getView() != null);
        assertNotNull("the debts list opens", debts());
        assertTrue(screen.cancelButton.isEnabled());
        assertFalse(host.removed);
    }

    private DialogDebts debts() {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogDebts) return (DialogDebts) f;
        }
        return null;
    }

    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
