package com.garratro.billet.commonlib.authorize;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.R;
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
 * ConfigModule), pointed at the backend stand-in. The stand-in listens on the configured host's
 * port, so that host's Basic client credentials apply.
 */
final class AuthRig {
    final Context context = ApplicationProvider.getApplicationContext();
    final BackendServer server;
    final LocalSettingsImpl settings;
    final ConfigurationImpl config;
    final ConnectivityCheckerImpl connectivity;
    final HostRepoImpl hostRepo;
    final RemoteActionsNotAuthImpl actions;
    final CaptchaRepoRemoteImpl captcha;
    final TokenRepoRemoteImpl tokens;
    final RepoLoginDataImpl profile;
    final OtpTransportProviderImpl otpTransports;

    /** A suspend call from Java: the lambda gets the continuation to pass on. */
    interface Call<T> {
        Object run(Continuation<? super T> continuation);
    }

    AuthRig() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        settings = new LocalSettingsImpl(context);
        settings.setHostUrl(server.baseUrl());
        config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        connectivity = new ConnectivityCheckerImpl(context);
        hostRepo = new HostRepoImpl(context);
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        RetrofitBasic basic = NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings);
        actions = new RemoteActionsNotAuthImpl(basic, config, connectivity, hostRepo);
        captcha = new CaptchaRepoRemoteImpl(basic, config, connectivity, hostRepo);
        tokens = new TokenRepoRemoteImpl(basic, connectivity, config, hostRepo);
        profile = new RepoLoginDataImpl(context);
        otpTransports = new OtpTransportProviderImpl(config);
    }

    AuthorizationViewModel authorizationViewModel() {
        return new AuthorizationViewModel(actions, captcha, otpTransports, settings, profile, config);
    }

    LoginViewModel loginViewModel() {
        return new LoginViewModel(profile, tokens);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.run((Continuation<? super T>) continuation));
    }

    void stop() {
        server.stop();
    }
}
