package com.garratro.billet.clientv2.masaar.map;

import P4.c_2;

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

/**
 * Builds ViewmodelFragmentMap from seven providers, and every get() makes a new instance. The
 * qualifier means the Context supplied is the application context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class MapViewModelFactory implements Factory<ViewmodelFragmentMap> {
    @Override
    public ViewmodelFragmentMap get() {
        // Order must match the constructor: UserPreferences, AppSettings, AccountsRepository,
        // RouteDataSource, StopAttributesDao, AppealPrefs, Context.
        return newInstance(settingsProvider.get(),
        configProvider.get(),
        preferencesProvider.get(),
        routesProvider.get(),
        routeQueryProvider.get(),
        resourcesProvider.get(),
        contextProvider.get());
    }

    /**
     * Go by the types, not the names. For example, preferencesProvider supplies AccountsRepository
     * and resourcesProvider supplies AppealPrefs.
     */
    public static MapViewModelFactory create(c_2<UserPreferences> settingsProvider,
                                             c_2<AppSettings> configProvider,
                                             c_2<AccountsRepository> preferencesProvider,
                                             c_2<RouteDataSource> routesProvider, c_2<StopAttributesDao> routeQueryProvider, c_2<AppealPrefs> resourcesProvider, c_2<Context> contextProvider) {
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
        return new ViewmodelFragmentMap(settings, config, preferences, routes, routeQuery, resources, context);
    }

    private final c_2<UserPreferences> settingsProvider;
    private final c_2<AppSettings> configProvider;
    private final c_2<AccountsRepository> preferencesProvider;
    private final c_2<RouteDataSource> routesProvider;
    private final c_2<StopAttributesDao> routeQueryProvider;
    private final c_2<AppealPrefs> resourcesProvider;
    private final c_2<Context> contextProvider;

    public MapViewModelFactory(c_2<UserPreferences> settingsProvider,
        c_2<AppSettings> configProvider, c_2<AccountsRepository> preferencesProvider,
        c_2<RouteDataSource> routesProvider, c_2<StopAttributesDao> routeQueryProvider,
        c_2<AppealPrefs> resourcesProvider, c_2<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.routesProvider = routesProvider;
        this.routeQueryProvider = routeQueryProvider;
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
    }
}
