/*
 * Each test calls startOn itself, which starts the server, marks the device online and builds
 * settings, configuration, logging interceptor, Basic Retrofit and token repository the way the
 * app's modules do. The token tests run the suspend password grant through runBlocking and check
 * its three outcomes: a token, the attempts left and an error. The header test wraps the header
 * interceptor in a plain OkHttp client. The refresh test expires the server's tokens under a
 * Bearer client and checks that the call still succeeds with a new token.
 */
package com.garratro.billet.commonlib.dd.di.net.bearer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.data.utils.MessageBusImpl;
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

import java.util.concurrent.atomic.AtomicReference;

import app.api.CountryCityMapper;
import app.data.Host;
import app.di.NetworkModule;
import app.di.RetrofitBasic;
import app.di.RetrofitCommonModule;
import auth.AuthResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import stubs.backend.BackendServer;

/**
 * The password-grant token source and the Bearer client with its 401 refresh, against the backend
 * stand-in, built the way the app's Dagger modules build them.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAndBearerTest {
    private static final String LOGIN = "10000000001";
    private static final String PASSWORD = "demo1234";

    private final Context context = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private LocalSettingsImpl settings;
    private ConfigurationImpl config;
    private HttpLoggingInterceptor logger;
    private TokenRepoRemoteImpl tokenRepo;

    /** A Bearer endpoint of the stand-in, reached through the app's Bearer Retrofit. */
    interface UserApi {
        @GET("api/v2/user")
        Call<ResponseBody> user(@Header("Authorization") String authorization);
    }

    private void startOn(int port) throws Exception {
        server = BackendServer.start(port);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // A capabilities object with the internet capability is set on the active network, so the
        // shadowed ConnectivityManager reports the device online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        settings = new LocalSettingsImpl(context);
        settings.setHostUrl(server.baseUrl());
        config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        RetrofitBasic basic = NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings);
        tokenRepo = new TokenRepoRemoteImpl(basic, new ConnectivityCheckerImpl(context), config, new HostRepoImpl(context));
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * runBlocking waits for the suspend getToken; host may be null, as the refresh test passes it.
     */
    private AuthResult token(String login, String password, Host host) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokenRepo.getToken(login, password, host, continuation));
    }

    /** The listed host's client credentials, at the address the test started the stand-in on. */
    private Host listedHostAtServer() {
        Host listed = new HostRepoImpl(context).getAll().get(0);
        return new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
    }

    @Test
    public void goodCredentialsGiveAToken() throws Exception {
        startOn(0);
        AuthResult result = token(LOGIN, PASSWORD, listedHostAtServer());
        assertTrue(String.valueOf(result), result instanceof AuthResult.TokenSuccess);
        assertTrue(((AuthResult.TokenSuccess) result).getToken().length() > 0);
    }

    @Test
    public void aWrongPasswordGivesTheAttemptsLeft() throws Exception {
        startOn(0);
        AuthResult result = token(LOGIN, "wrong", listedHostAtServer());
        // A wrong password is answered with the attempts left, compared by value, here 4.
        assertEquals(new AuthResult.RemainingAttempts(4), result);
    }

    @Test
    public void anUnknownUserGivesAnError() throws Exception {
        startOn(0);
        // A login the server does not know gives an ErrorResult, not a count of attempts.
        AuthResult result = token("19999999999", PASSWORD, listedHostAtServer());
        assertTrue(String.valueOf(result), result instanceof AuthResult.ErrorResult);
    }

    @Test
    public void basicClientSendsLanguageAndUserAgent() throws Exception {
        startOn(0);
        // The language is set before the interceptor is built because getLanguage() is read once
        // and passed in as a value.
        settings.setLanguage("en");
        AtomicReference<Request> sent = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitCommonModule.INSTANCE.createHeaderInterceptor(settings.getLanguage(), RetrofitCommonModule.INSTANCE.buildUserAgent(settings)))
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                })
                .build();
        // Closing the response releases its connection; only the recorded request is checked.
        client.newCall(new Request.Builder().url(server.baseUrl() + "/api/captcha/type").build()).execute().close();
        assertEquals("en", sent.get().header("Accept-Language"));
        // The expected text is what buildUserAgent yields for these settings.
        assertEquals("org.example.client.mobile; 27428; en", sent.get().header("User-Agent"));
    }

    @Test
    public void bearerClientRefreshesTheTokenOn401() throws Exception {
        // The configured host (raw config and hosts list) is 127.0.0.1:8089: a refresh takes the
        // Basic client credentials of the host whose address matches the server address.
        startOn(8089);
        CredentialsRepoImpl creds = new CredentialsRepoImpl(context);
        creds.setQuery(LOGIN);
        // The login and password are stored before any token, in the same credentials object that
        // is later given to the Bearer provider.
        creds.setSubtitle(PASSWORD);
        // A null host leaves the choice of host to the token repository and the configuration.
        AuthResult first = token(LOGIN, PASSWORD, null);
        assertTrue(String.valueOf(first), first instanceof AuthResult.TokenSuccess);
        String oldToken = ((AuthResult.TokenSuccess) first).getToken();
        creds.setTitle(oldToken);

        RetrofitBearer bearer = ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                config, logger, settings, tokenRepo, creds, new MessageBusImpl(false));
        // Tokens expire only after the old token is stored and the client is built, so the first
        // call below is refused with 401 and has to go through the refresh.
        server.expireTokens();

        // The header carries the old token explicitly, so the 200 can only come from a retried
        // request.
        Response<ResponseBody> response = bearer.getRetrofitValue().create(UserApi.class).user("Bearer " + oldToken).execute();
        assertEquals(200, response.code());
        response.body().close();
        assertNotEquals(oldToken, creds.getTitle());
        // raw().request() is the request that produced the final response, the retried one, and it
        // carries the refreshed token now stored in creds.
        assertEquals("Bearer " + creds.getTitle(), response.raw().request().header("Authorization"));
    }
}
