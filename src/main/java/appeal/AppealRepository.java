package appeal;

import com.garratro.billet.commonlib.dd.domain.routes.Route;

import org.jetbrains.annotations.Nullable;

import places.Poi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Источник истины для данных обращений (appeals) (и кэшированных маршрутов). */
public interface AppealRepository {
    /** Сохранить обращения для пользователя. */
    void saveAppeals(long userId, @NotNull List<Poi> appeals, boolean temp);

    /**
     * The result may be null, so callers must handle a missing list. What the condition flag
     * selects is up to the implementation.
     */
    @Nullable List<Poi> getAppeals(long userId, boolean condition);

    /** Кэшировать маршруты для userId. */
    void saveRoutes(long userId, @NotNull List<? extends Route> routes);

    /** Вернуть кэш маршрутов. Может быть null. */
    @Nullable List<Route> getRoutes(long userId);
}
