/*
 * Each test builds the Room database through ConfigModule's provider, wraps one of its DAOs in a
 * repository and stores rows through suspend calls run with runBlocking. It then compares what the
 * queries return with the stored objects by equals, and @After closes the database. Countries and
 * cities are stored in one call and told apart by a boolean flag, and class/profile prices are
 * looked up by two string keys.
 */
package com.garratro.billet.commonlib.dd.data.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.dd.data.intercity.ClassProfilePriceRepoLocalImpl;
import com.garratro.billet.commonlib.settings.data.config.CountryAndCityRepoLocal;
import com.garratro.billet.commonlib.trip.domain.intercity.ClassProfilePrice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.CountryAndCity;
import app.di.ConfigModule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The Room database as ConfigModule builds it ("room_app_db"), through the country/city and class/profile price repositories. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private AppDatabase db;

    @After
    public void close() {
        if (db != null) db.close();
    }

    @Test
    public void countriesAndCitiesAreSavedAndReadBack() throws Exception {
        // The database is kept in the field so @After can close it even when an assertion fails.
        db = new ConfigModule().provideAppDatabase(context);
        CountryAndCityRepoLocal repo = new CountryAndCityRepoLocal(db.getConfigDao());
        CountryAndCity country = new CountryAndCity(1, "demoland", "DL", false, "Demoland", Collections.singletonMap("url", "demo.example"), null);
        // The fourth argument marks a city: the country has false and both cities true, all with
        // the code "DL".
        CountryAndCity north = new CountryAndCity(11, "Northport", "DL", true, "Northport", Collections.emptyMap(), "{\"passwordPattern\":\".{8,}\"}");
        CountryAndCity south = new CountryAndCity(12, "Southvale", "DL", true, "Southvale", Collections.emptyMap(), null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.storeCountriesAndCities(Arrays.asList(country, north, south), continuation));

        List<CountryAndCity> countries = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getCountries(continuation));
        // Only the entry flagged false comes back as a country.
        assertEquals(Collections.singletonList(country), countries);

        List<CountryAndCity> cities = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getCities("DL", continuation));
        // Both cities with code "DL" come back, in the order they were stored.
        assertEquals(Arrays.asList(north, south), cities);

        List<CountryAndCity> byName = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getCity("Southvale", continuation));
        // getCity matches the name "Southvale" and returns a list, here holding only south.
        assertEquals(Collections.singletonList(south), byName);
    }

    @Test
    public void everyStoredClassProfilePriceIsKept() throws Exception {
        db = new ConfigModule().provideAppDatabase(context);
        ClassProfilePriceRepoLocalImpl repo = new ClassProfilePriceRepoLocalImpl(db.getAccountDao());
        // Both prices share the leading 7 and 1 and differ in the third value, 1 or 2, and in
        // their amounts.
        ClassProfilePrice adult = new ClassProfilePrice(7, 1, 1, 2500, "SAR");
        ClassProfilePrice child = new ClassProfilePrice(7, 1, 2, 1200, "SAR");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.store(Arrays.asList(adult, child), continuation));

        // The string keys "1","1" and "1","2" match the second and third constructor values, so
        // each query returns exactly one of the two prices, which shows that neither row replaced
        // the other.
        assertEquals(Collections.singletonList(adult), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getByClassAndProfile("1", "1", continuation)));
        assertEquals(Collections.singletonList(child), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repo.getByClassAndProfile("1", "2", continuation)));
    }
}
