package app.data;

import com.garratro.billet.commonlib.utils.NonNullPair;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend functions. Each returns its result or the coroutine-suspended marker, and later
 * results arrive through the continuation.
 */
public interface CityRepository {
    @Nullable
    Object fetchAirports(@NotNull Continuation<? super List<CountryAndCity>> continuation);

    @Nullable
    Object fetchCitiesByRegion(@NotNull String str, @NotNull Continuation<? super List<CountryAndCity>> continuation);

    @Nullable
    Object fetchCountries(@NotNull Continuation<? super List<CountryAndCity>> continuation);

    /**
     * Each element pairs two CountryAndCity values, and neither side of a pair may be null.
     */
    @Nullable
    Object fetchRegions(@NotNull Continuation<? super List<? extends NonNullPair<CountryAndCity, CountryAndCity>>> continuation);

    /**
     * Takes a nullable string, unlike fetchCitiesByRegion, which requires one.
     */
    @Nullable
    Object fetchRoutes(@Nullable String str, @NotNull Continuation<? super List<CountryAndCity>> continuation);

    @Nullable
    Object fetchStations(@Nullable String str, @NotNull Continuation<? super List<CountryAndCity>> continuation);

    @Nullable
    Object saveRoutes(@NotNull List<CountryAndCity> list, @NotNull Continuation<? super Unit> continuation);
}
