package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.settings.data.config.CountryAndCityRepoLocal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.CountryAndCity;
import appeal.NetworkResult;

/**
 * J2: the language and the country and city, in the order the start chain does it: the list comes
 * from the server through CountryViewModel's source, is kept in the country/city store the
 * location screen reads, and the chosen pair becomes the app's location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {
    private AuthRig rig;

    @Before
    public void start() throws Exception {
        rig = new AuthRig();
    }

    @After
    public void stop() {
        if (rig != null) rig.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chooseALanguageThenACountryAndCity() throws Exception {
        rig.settings.setLanguage("en");
        assertEquals("en", rig.settings.getLanguage());

        CountryViewModel vm = rig.countryViewModel();
        NetworkResult<List<CountryAndCity>> fetched = AuthRig.await(c -> vm.fetchCountries(rig.settings.getLanguage(), c));
        assertTrue(String.valueOf(fetched), fetched instanceof NetworkResult.SuccessResult);
        List<CountryAndCity> all = ((NetworkResult.SuccessResult<List<CountryAndCity>>) fetched).getPayload();

        CountryAndCityRepoLocal store = (CountryAndCityRepoLocal) vm.getCountryRepoLocal();
        AuthRig.await(c -> store.storeCountriesAndCities(all, c));
        List<CountryAndCity> countries = AuthRig.await(c -> store.getCountries(c));
        CountryAndCity country = null;
        for (CountryAndCity k : countries) if ("DL".equals(k.getIsoCountryCode())) country = k;
        assertNotNull(String.valueOf(countries), country);
        String iso = country.getIsoCountryCode();
        List<CountryAndCity> cities = AuthRig.await(c -> store.getCities(iso, c));
        CountryAndCity city = null;
        for (CountryAndCity k : cities) if ("Northport".equals(k.getNameDefault())) city = k;
        assertNotNull(String.valueOf(cities), city);

        // What the location screen's confirm does (ActivityBase.fromFragmentLocationFinished).
        rig.settings.setCountryCode(country.getIsoCountryCode());
        rig.settings.setCityName(city.getNameDefault());
        rig.config.setLocation(rig.context, country, city);

        assertEquals(country, rig.config.getCurrentCountry());
        assertEquals(city, rig.config.getCurrentCity());
        assertEquals("DL", rig.settings.getCountryCode());
        // A later start finds the same choice in the store.
        List<CountryAndCity> again = AuthRig.await(c -> store.getCity(rig.settings.getCityName(), c));
        assertEquals(city, again.get(0));
    }
}
