package com.garratro.billet.clientv2.profileedit;

import appeal.AppealRepository;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.AppSettings;

/**
 * Fills DialogMapTrack's cache field with an AppealRepository and its config field with
 * AppSettings.
 */
@e_2
@dagger.internal.w_2
public final class DialogMapTrackMembersInjector implements f4.g_2<DialogMapTrack> {
    private final c_2<AppealRepository> cacheProvider;

    private final c_2<AppSettings> configProvider;
    public DialogMapTrackMembersInjector(c_2<AppealRepository> cacheProvider, c_2<AppSettings> configProvider) {
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    public static f4.g_2<DialogMapTrack> create(c_2<AppealRepository> cacheProvider, c_2<AppSettings> configProvider) {
        return new DialogMapTrackMembersInjector(cacheProvider, configProvider);
    }

    /**
     * Direct assignment, so cache must stay non-private and non-final in DialogMapTrack.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrack.cache")
    public static void injectCache(DialogMapTrack instance, AppealRepository cache) {
        instance.cache = cache;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.DialogMapTrack.config")
    public static void injectConfig(DialogMapTrack instance, AppSettings config) {
        instance.config = config;
    }

    @Override
    public void a(DialogMapTrack instance) {
        // cache is set before config; a get() that throws leaves config unset.
        injectCache(instance, this.cacheProvider.get());
        injectConfig(instance, this.configProvider.get());
    }
}
