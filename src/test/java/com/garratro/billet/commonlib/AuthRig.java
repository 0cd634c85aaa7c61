package com.garratro.billet.commonlib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.authorize.LoginViewModel;
import com.garratro.billet.commonlib.dd.data.db.AppDatabase;
import com.garratro.billet.commonlib.settings.data.config.CountryAndCityRepoLocal;
import com.garratro.billet.commonlib.dd.data.srvtoken.RemoteActionsNotAuthImpl;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.settings.data.config.CaptchaRepoRemoteImpl;
import com.garratro.billet.commonlib.settings.data.config.ConfigurationImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl;
import com.garratro.billet.commonlib.settings.data.config.RepoLoginDataImpl;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api.CountryCityMapper;
import app.data.CountrySource;
import app.data.Host;
import app.data.HostRepo;
import java.util.ArrayList;
import java.util.List;
import app.di.ConfigModule;
import app.di2.NetworkModule;
import app.di2.RetrofitBasic;
import app.lanratia.RetrofitCommonModule;
import app.otp.transport.OtpTransportProviderImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;
import stubs.backend.BackendServer;

/**
 * The sign-in objects as the app's Dagger modules build them (RepositoryModule, NetworkModule,
 * ConfigModule), pointed at the backend stand-in on a free port (test classes run in parallel
 * forks).
 */
public final class AuthRig {
    public final Context context = ApplicationProvider.getApplicationContext();
    public final BackendServer server;
    public final LocalSettingsImpl settings;
    public final ConfigurationImpl config;
    public final ConnectivityCheckerImpl connectivity;
    public final HostRepo hostRepo;
    public final RemoteActionsNotAuthImpl actions;
    public final CaptchaRepoRemoteImpl captcha;
    public final TokenRepoRemoteImpl tokens;
    public final RepoLoginDataImpl profile;
    public final OtpTransportProviderImpl otpTransports;
    public final CountrySource countries;
    private AppDatabase database;

    /** A suspend call from Java: the lambda gets the continuation to pass on. */
    public interface Call {
        Object run(Continuation<Object> continuation);
    }

    public AuthRig() throws Exception {
        server = BackendServer.start(0);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        settings = new LocalSettingsImpl(context);
        settings.setHostUrl(server.baseUrl());
        config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        connectivity = new ConnectivityCheckerImpl(context);
        hostRepo = atServer(new HostRepoImpl(context), server.baseUrl());
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        RetrofitBasic basic = NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings);
        actions = new RemoteActionsNotAuthImpl(basic, config, connectivity, hostRepo);
        captcha = new CaptchaRepoRemoteImpl(basic, config, connectivity, hostRepo);
        tokens = new TokenRepoRemoteImpl(basic, connectivity, config, hostRepo);
        profile = new RepoLoginDataImpl(context);
        otpTransports = new OtpTransportProviderImpl(config);
        countries = NetworkModule.INSTANCE.provideSettingsService(basic, connectivity, config, hostRepo, settings);
    }

    /** The country and city store, on the Room database ConfigModule builds. */
    public CountryAndCityRepoLocal cityStore() {
        if (database == null) database = new ConfigModule().provideAppDatabase(context);
        return new CountryAndCityRepoLocal(database.getConfigDao());
    }

    public CountryViewModel countryViewModel() {
        return new CountryViewModel(settings, config, countries, cityStore());
    }

    /**
     * The app's host list with its first host also listed at the stand-in's address, so the
     * Basic client credentials the app looks up by server address are found on the free port.
     */
    static HostRepo atServer(HostRepo listed, String address) {
        Host first = listed.getAll().get(0);
        Host here = new Host(first.getHostName(), address, first.getClientKey(), first.getSecret());
        List<Host> all = new ArrayList<>(listed.getAll());
        all.add(0, here);
        return new HostRepo() {
            @Override public List<Host> getAll() { return all; }
            @Override public Host findByAddress(String httpAddress) {
                for (Host h : all) if (h.getServerAddress().equals(httpAddress)) return h;
                return null;
            }
            @Override public Host findByName(String hostName) {
                for (Host h : all) if (h.getHostName().equals(hostName)) return h;
                return null;
            }
        };
    }

    public AuthorizationViewModel authorizationViewModel() {
        return new AuthorizationViewModel(actions, captcha, otpTransports, settings, profile, config);
    }

    public LoginViewModel loginViewModel() {
        return new LoginViewModel(profile, tokens);
    }

    @SuppressWarnings("unchecked")
    public static <T> T await(Call call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.run((Continuation<Object>) continuation));
    }

    public void stop() {
        if (database != null) database.close();
        server.stop();
    }
}
