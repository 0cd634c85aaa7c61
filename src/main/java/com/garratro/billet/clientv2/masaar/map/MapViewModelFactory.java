/*
 * Builds ViewmodelFragmentMap by resolving each of seven stored providers on every get() call and
 * passing the results to the view model constructor by position. The QualifierMetadata names
 * Hilt's ApplicationContext qualifier, which marks the Context dependency as the application
 * context rather than an activity's. create() and the constructor only store providers, and
 * nothing is resolved until get().
 */
package com.garratro.billet.clientv2.masaar.map;

import javax.inject.Provider;

import android.content.Context;

import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource;
import com.garratro.billet.commonlib.dd.domain.routes.StopAttributesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import accounts.AccountsRepository;
import appeal.AppealPrefs;
import app.data.AppSettings;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class MapViewModelFactory implements Factory<ViewmodelFragmentMap> {
    @Override
    public ViewmodelFragmentMap get() {
        // Argument order is UserPreferences, AppSettings, AccountsRepository, RouteDataSource,
        // StopAttributesDao, AppealPrefs, Context. Each call asks every provider again, so each
        // new view model gets whatever each binding's scope hands out.
        return newInstance(settingsProvider.get(),
        configProvider.get(),
        preferencesProvider.get(),
        routesProvider.get(),
        routeQueryProvider.get(),
        resourcesProvider.get(),
        contextProvider.get());
    }

    /**
     * Provider names do not follow their types: preferencesProvider supplies AccountsRepository,
     * and resourcesProvider supplies AppealPrefs. Match arguments by position and type.
     */
    public static MapViewModelFactory create(Provider<UserPreferences> settingsProvider,
                                             Provider<AppSettings> configProvider,
                                             Provider<AccountsRepository> preferencesProvider,
                                             Provider<RouteDataSource> routesProvider, Provider<StopAttributesDao> routeQueryProvider, Provider<AppealPrefs> resourcesProvider, Provider<Context> contextProvider) {
        return new MapViewModelFactory(settingsProvider, configProvider, preferencesProvider, routesProvider,
                routeQueryProvider, resourcesProvider, contextProvider);
    }

    public static ViewmodelFragmentMap newInstance(
            UserPreferences settings,
            AppSettings config,
            AccountsRepository preferences,
            RouteDataSource routes,
            StopAttributesDao routeQuery,
            AppealPrefs resources,
            Context context) {
        // Takes the same seven arguments in the same order as get(), so both paths build an
        // identical view model.
        return new ViewmodelFragmentMap(settings, config, preferences, routes, routeQuery, resources, context);
    }

    /**
     * The providers stay unresolved here, so building this factory does not construct any
     * dependency.
     */
    private final Provider<UserPreferences> settingsProvider;
    private final Provider<AppSettings> configProvider;
    private final Provider<AccountsRepository> preferencesProvider;
    private final Provider<RouteDataSource> routesProvider;
    private final Provider<StopAttributesDao> routeQueryProvider;
    private final Provider<AppealPrefs> resourcesProvider;
    private final Provider<Context> contextProvider;

    public MapViewModelFactory(Provider<UserPreferences> settingsProvider,
        Provider<AppSettings> configProvider, Provider<AccountsRepository> preferencesProvider,
        Provider<RouteDataSource> routesProvider, Provider<StopAttributesDao> routeQueryProvider,
        Provider<AppealPrefs> resourcesProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.routesProvider = routesProvider;
        this.routeQueryProvider = routeQueryProvider;
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
    }
}
