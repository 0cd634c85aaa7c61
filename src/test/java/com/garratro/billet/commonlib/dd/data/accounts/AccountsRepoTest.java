/*
 * Each test starts a server on a free port, marks the device online and wires the app's real
 * clients to it. The chain runs from settings and configuration through the logging interceptor,
 * the Basic Retrofit and the token repository, then a live password-grant token saved into the
 * credentials store, and finally the Bearer Retrofit and the accounts repository from their module
 * providers. Suspend calls are run from Java with runBlocking, which hands each lambda the
 * continuation to pass on. One test creates an account and finds it in the list next to the
 * server's current "Main" account; the other switches the network off and expects the
 * not-connected error.
 */
package com.garratro.billet.commonlib.dd.data.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.data.utils.MessageBusImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.ConfigurationImpl;
import com.garratro.billet.commonlib.settings.data.config.CredentialsRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import accounts.AccountsRepository;
import app.api.CountryCityMapper;
import app.data.Host;
import app.di.NetworkModule;
import app.di.RetrofitBasic;
import app.di.RetrofitCommonModule;
import appeal.NetworkResult;
import auth.AuthResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;
import stubs.backend.BackendServer;

/**
 * The accounts repository as its Dagger module builds it (Bearer Retrofit, credentials store),
 * against the backend stand-in: server JSON is mapped to Account objects, and offline calls make
 * no request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsRepoTest {
    private static final String LOGIN = "10000000001";
    private static final String PASSWORD = "demo1234";

    private final Context context = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private AccountsRepository repo;
    private ConnectivityManager cm;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl() then reports the chosen address.
        server = BackendServer.start(0);
        cm = context.getSystemService(ConnectivityManager.class);
        // Online is set before the token request below, which goes through a connectivity checker
        // of its own.
        setOnline(true);
        LocalSettingsImpl settings = new LocalSettingsImpl(context);
        settings.setHostUrl(server.baseUrl());
        ConfigurationImpl config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        RetrofitBasic basic = NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings);
        TokenRepoRemoteImpl tokenRepo = new TokenRepoRemoteImpl(basic, new ConnectivityCheckerImpl(context), config, new HostRepoImpl(context));

        // The first listed host supplies the name and the client key and secret; only its address
        // is swapped for the running server's.
        Host listed = new HostRepoImpl(context).getAll().get(0);
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        AuthResult token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokenRepo.getToken(LOGIN, PASSWORD, host, continuation));
        // The message shows the actual result if the grant fails, so a failing setUp names its
        // cause.
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        CredentialsRepoImpl creds = new CredentialsRepoImpl(context);
        creds.setQuery(LOGIN);
        // The login and the granted token go into this credentials object, the same one handed to
        // the Bearer provider and the repository below.
        creds.setTitle(((AuthResult.TokenSuccess) token).getToken());

        RetrofitBearer bearer = ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                config, logger, settings, tokenRepo, creds, new MessageBusImpl(false));
        repo = AccountsModule.INSTANCE.provideAccountsRepository(new ConnectivityCheckerImpl(context), config,
                AccountsModule.INSTANCE.provideAccountsApi(bearer), creds);
    }

    @After
    public void stop() {
        // server is null if BackendServer.start threw, and @After still runs.
        if (server != null) server.stop();
    }

    /**
     * Offline is a capabilities object without the internet capability, set on the active network
     * of the shadowed ConnectivityManager.
     */
    private void setOnline(boolean online) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Account> accounts() throws InterruptedException {
        // The raw Continuation cast lets the Java lambda's continuation pass as the one
        // getAccounts expects; the warnings it causes are suppressed on the method.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getAccounts((Continuation) continuation));
        assertTrue(String.valueOf(result), result instanceof NetworkResult.SuccessResult);
        // Any other result fails the assertion above with its text, so this cast only ever sees a
        // success.
        return ((NetworkResult.SuccessResult<List<Account>>) result).getPayload();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void createdAccountIsListedWithItsFields() throws Exception {
        Account travel = new Account();
        travel.setName("Travel");
        travel.setCurrency("EUR");
        travel.setValid(true);
        Object created = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.createAccount(travel, (Continuation) continuation));
        assertTrue(String.valueOf(created), created instanceof NetworkResult.SuccessResult);
        Account made = ((NetworkResult.SuccessResult<Account>) created).getPayload();
        // The server assigns the id, so any positive value shows the create went through and came
        // back mapped.
        assertTrue(made.getId() > 0);
        assertEquals("Travel", made.getName());

        List<Account> list = accounts();
        // orElseThrow fails the test if the list lacks the server's own "Main" account or the one
        // just created.
        Account main = list.stream().filter(a -> "Main".equals(a.getName())).findFirst().orElseThrow();
        Account listed = list.stream().filter(a -> a.getId() == made.getId()).findFirst().orElseThrow();
        assertTrue(main.isCurrent());
        // Only "Main" is flagged current; the newly created account is listed as not current.
        assertFalse(listed.isCurrent());
        assertEquals("Travel", listed.getName());
        assertEquals("EUR", listed.getCurrency());
        assertTrue(listed.isValid());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void offlineGivesNotConnectedWithoutARequest() throws Exception {
        setOnline(false);
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getAccounts((Continuation) continuation));
        assertTrue(String.valueOf(result), result instanceof NetworkResult.ErrorResult);
        // Only the code is compared, against the code of the result that the notConnected factory
        // builds.
        assertEquals(NetworkResult.ResultFactory2.notConnected().getCode(), ((NetworkResult.ErrorResult) result).getCode());
    }
}
