/*
 * Suspend-style lookups of countries and cities, each delivering a NetworkResult through a
 * Continuation; CountryDefaults lets callers leave out the list lookup's optional arguments by
 * passing a bit mask.
 */
package app.data;


import appeal.NetworkResult;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountrySource {
    @Nullable
    Object getCountriesAndCities(@Nullable String str, @Nullable Host host, @NotNull Continuation<? super NetworkResult<? extends List<CountryAndCity>>> continuation);

    @Nullable
    Object getCountryCity(@NotNull String isoCode, @NotNull String cityName, @NotNull Continuation<? super NetworkResult<Pair<CountryAndCity, CountryAndCity>>> continuation);

    public static final class CountryDefaults {
        /**
         * Bit 1 of mask sets str to null and bit 2 sets host to null, so mask 3 calls
         * getCountriesAndCities(null, null, continuation).
         */
        public static Object getCountriesAndCities(CountrySource countrySource, String str, Host host, Continuation continuation, int mask, Object superCall) {
            // A non-null superCall throws before any default is applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCountriesAndCities");
            }
            if ((mask & 1) != 0) {
                str = null;
            }
            if ((mask & 2) != 0) {
                host = null;
            }
            return countrySource.getCountriesAndCities(str, host, continuation);
        }
    }
}
