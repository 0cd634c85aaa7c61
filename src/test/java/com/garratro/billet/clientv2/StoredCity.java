package com.garratro.billet.clientv2;

import com.garratro.billet.commonlib.model.settings.AppSettings;

import java.util.List;

import app.data.CountryAndCity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The rider's stored city as the start applies it: its server settings (allowed features) take effect. */
public final class StoredCity {
    private StoredCity() {
    }

    public static void apply(MainScreenRig rig, String cityName) throws InterruptedException {
        List<CountryAndCity> places = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> rig.activity.getCountryRepoLocal().getAllCountriesAndCities(c));
        CountryAndCity country = null, city = null;
        for (CountryAndCity p : places) {
            if (p.isCity() && cityName.equals(p.getNameDefault())) city = p;
            if (!p.isCity() && country == null) country = p;
        }
        AppSettings.getInstance().applyLocation(country, city);
    }
}
