/*
 * Sets DialogMapTrack's cache and config fields, typed AppealRepository and AppSettings, from two
 * stored providers. injectMembers reads cache first and then config, assigning each through a
 * static helper that can also be used on its own.
 */
package com.garratro.billet.clientv2.profileedit;

import appeal.AppealRepository;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.AppSettings;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogMapTrackMembersInjector implements dagger.MembersInjector<DialogMapTrack> {
    /**
     * Kept as a provider, so a fresh get() happens on each injectMembers call.
     */
    private final Provider<AppealRepository> cacheProvider;

    private final Provider<AppSettings> configProvider;
    public DialogMapTrackMembersInjector(Provider<AppealRepository> cacheProvider, Provider<AppSettings> configProvider) {
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static factory with the constructor's argument order: cache, then config.
     */
    public static dagger.MembersInjector<DialogMapTrack> create(Provider<AppealRepository> cacheProvider, Provider<AppSettings> configProvider) {
        return new DialogMapTrackMembersInjector(cacheProvider, configProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrack.cache")
    public static void injectCache(DialogMapTrack instance, AppealRepository cache) {
        instance.cache = cache;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrack.config")
    public static void injectConfig(DialogMapTrack instance, AppSettings config) {
        instance.config = config;
    }

    @Override
    public void injectMembers(DialogMapTrack instance) {
        // If cacheProvider.get() throws, config is never assigned.
        injectCache(instance, this.cacheProvider.get());
        injectConfig(instance, this.configProvider.get());
    }
}
