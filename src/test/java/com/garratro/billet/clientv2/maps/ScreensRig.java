package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.dd.data.routes.RouteModule;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api.CountryCityMapper;
import app.data.Host;
import app.di.AppComponentEntryPoint;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import auth.AuthResult;
import dagger.hilt.android.EntryPointAccessors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.logging.HttpLoggingInterceptor;
import stubs.backend.BackendServer;

/**
 * The app's own settings and session store (AppMain's component) pointed at the backend stand-in
 * with the demo user signed in, and the repositories the map screens get from their Dagger
 * modules, built by those modules' own provider functions.
 */
final class ScreensRig {
    final Application app = ApplicationProvider.getApplicationContext();
    final BackendServer server;
    final AppComponentEntryPoint entry;
    final TokenRepoRemoteImpl tokens;
    final RetrofitBearer bearer;

    interface Call<T> {
        Object run(CoroutineScope scope, Continuation<? super T> continuation);
    }

    ScreensRig() throws Exception {
        server = BackendServer.start(0);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        entry.getLocalSettings().setHostUrl(server.baseUrl());
        entry.getLocalSettings().setLanguage("en");
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                entry.getConfig(), entry.getLocalSettings(), new CountryCityMapper());
        tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(entry.getConfig(), logger, entry.getLocalSettings()),
                new ConnectivityCheckerImpl(app), entry.getConfig(), new HostRepoImpl(app));
        Host listed = new HostRepoImpl(app).getAll().get(0);
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        AuthResult token = await((scope, c) -> tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, host, c));
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        entry.getSessionStore().setTitle(((AuthResult.TokenSuccess) token).getToken());
        bearer = ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(entry.getConfig(), logger,
                entry.getLocalSettings(), tokens, entry.getSessionStore(), entry.getPrefsHost());
    }

    RouteDataSource routes() {
        return RouteModule.INSTANCE.provideRemoteRouteRepository(RouteModule.INSTANCE.provideRouteApi(bearer),
                new ConnectivityCheckerImpl(app), entry.getConfig(), entry.getSessionStore(), entry.getNavigator());
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.run(scope, (Continuation<? super T>) continuation));
    }

    void stop() {
        server.stop();
    }
}
