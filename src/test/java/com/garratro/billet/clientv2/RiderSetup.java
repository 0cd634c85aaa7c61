package com.garratro.billet.clientv2;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import app.data.CountryAndCity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.backend.BackendServer;

/** What the rider brings to a job: a stored city, cards on the account. */
public final class RiderSetup {
    private RiderSetup() {
    }

    /** The rider's stored city as the start applies it: its server settings (allowed features) take effect. */
    public static void applyCity(MainScreenRig rig, String cityName) throws InterruptedException {
        List<CountryAndCity> places = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> rig.activity.getCountryRepoLocal().getAllCountriesAndCities(c));
        CountryAndCity country = null, city = null;
        for (CountryAndCity p : places) {
            if (p.isCity() && cityName.equals(p.getNameDefault())) city = p;
            if (!p.isCity() && country == null) country = p;
        }
        AppSettings.getInstance().applyLocation(country, city);
    }

    /** The seeded user reaches the main screen with the city applied before any screen reads its settings. */
    public static FragmentMain signedInAt(MainScreenRig rig, String cityName) throws Exception {
        rig.launch();
        applyCity(rig, cityName);
        return rig.signedIn();
    }

    /** The seeded user's virtual card on the single-trip fare, paid from the current account (as issued elsewhere before). */
    public static void issueVirtualCard(BackendServer server) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String token = token(server);
        JsonObject account = JsonParser.parseString(http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v2/accounts")
                .header("Authorization", "Bearer " + token).build()).execute().body().string()).getAsJsonArray().get(0).getAsJsonObject();
        String id = account.get("id").getAsString();
        http.newCall(new Request.Builder().url(server.baseUrl() + "/api/v2/idtags").header("Authorization", "Bearer " + token)
                .post(RequestBody.create("{\"type\":\"virtual_card\",\"name\":\"My Virtual Card\",\"fare\":{\"id\":301},"
                        + "\"paymentAccount\":{\"id\":" + id + "},\"account\":{\"id\":" + id + "}}", MediaType.get("application/json")))
                .build()).execute().close();
    }

    /** An access token of the seeded user, signed in elsewhere. */
    public static String token(BackendServer server) throws IOException {
        return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/oauth/token")
                .header("Authorization", Credentials.basic(BackendServer.CLIENT_ID, BackendServer.CLIENT_SECRET))
                .post(new FormBody.Builder().add("grant_type", "password").add("username", BackendServer.DEMO_LOGIN)
                        .add("password", BackendServer.DEMO_PASSWORD).build()).build()).execute().body().string())
                .getAsJsonObject().get("access_token").getAsString();
    }
}
