package com.garratro.billet.clientv2.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.data.ContentPage;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.api.CountryCityMapper;
import app.data.Host;
import app.di.AppComponentEntryPoint;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import auth.AuthResult;
import dagger.hilt.android.EntryPointAccessors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendServer;

/**
 * The passenger profiles job as FragmentProfiles and DialogProfile run it: the list comes from
 * ApiClient.fetchPersons mapped by TrainPerson.fromIntercityPersons, a new or edited passenger is
 * sent as PersonDto.fromTrainPerson, and a deleted one leaves the list. The app's own settings and
 * session store (from AppMain's component) point at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerProfilesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        server = BackendServer.start(0);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        entry.getLocalSettings().setHostUrl(server.baseUrl());
        entry.getLocalSettings().setLanguage("en");
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(entry.getConfig(),
                        RetrofitCommonModule.INSTANCE.createLoggingInterceptor(entry.getConfig(), entry.getLocalSettings(), new CountryCityMapper()),
                        entry.getLocalSettings()),
                new ConnectivityCheckerImpl(app), entry.getConfig(), new HostRepoImpl(app));
        Host listed = new HostRepoImpl(app).getAll().get(0);
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        AuthResult token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, host, continuation));
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        entry.getSessionStore().setTitle(((AuthResult.TokenSuccess) token).getToken());
    }

    @After
    public void tearDown() {
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
        if (server != null) server.stop();
    }

    /** Runs an ApiClient call; its callback comes on the main looper. Returns {data, error}. */
    private static <T> Object[] call(Consumer<ApiClient.ResultCallback<T>> request) throws InterruptedException {
        AtomicReference<Object[]> out = new AtomicReference<>();
        request.accept((data, error) -> out.set(new Object[]{data, error}));
        for (int i = 0; i < 400 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no callback", out.get());
        assertNull(String.valueOf(out.get()[1]), out.get()[1]);
        return out.get();
    }

    @SuppressWarnings("unchecked")
    private static List<TrainPerson> profiles() throws InterruptedException {
        ContentPage<PersonDto> page = (ContentPage<PersonDto>) call(ApiClient.getInstance()::fetchPersons)[0];
        return TrainPerson.Companion.fromIntercityPersons(page.content);
    }

    private static TrainPerson find(List<TrainPerson> list, long id) {
        return list.stream().filter(p -> p.getId() == id).findFirst().orElse(null);
    }

    @Test
    public void addEditAndDeleteAPassenger() throws Exception {
        assertTrue(profiles().stream().anyMatch(p -> "Rider".equals(p.getLastName())));

        TrainPerson person = new TrainPerson();
        person.setFirstName("Mia");
        person.setLastName("Stone");
        person.setMainDocNumberNew("P7654321");
        person.setProfileIdNew(21L);
        PersonDto created = (PersonDto) PassengerProfilesTest.<PersonDto>call(cb -> ApiClient.getInstance().createPerson(PersonDto.Companion.fromTrainPerson(person), cb))[0];
        long id = Long.parseLong(created.getId());
        TrainPerson listed = find(profiles(), id);
        assertNotNull(listed);
        assertEquals("Mia Stone", listed.getFirstName() + " " + listed.getLastName());
        assertEquals("P7654321", listed.getMainDocNumberNew());

        listed.setLastName("Stone-Hart");
        PassengerProfilesTest.<PersonDto>call(cb -> ApiClient.getInstance().editPerson(PersonDto.Companion.fromTrainPerson(listed), cb));
        assertEquals("Stone-Hart", find(profiles(), id).getLastName());

        PassengerProfilesTest.<Void>call(cb -> ApiClient.getInstance().deletePerson(String.valueOf(id), cb));
        assertNull(find(profiles(), id));
        assertFalse(profiles().isEmpty());
    }
}
