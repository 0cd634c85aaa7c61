package com.garratro.billet.clientv2.feedback;

import appeal.AppealApi;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.annotation2.g_2;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import events.EventsRepository;

/**
 * Assigns FragmentFeedback's five fields from the providers passed at construction. It keeps no
 * other state.
 */
@e_2
@w_2
public final class FragmentFeedbackMembersInjector implements g_2<FragmentFeedback> {
    private final c_2<UserPreferences> settingsProvider;

    private final c_2<SearchHistory> credsRepoProvider;

    private final c_2<AppSettings> configProvider;

    private final c_2<EventsRepository> repoEventsProvider;

    private final c_2<AppealApi> remoteUtilsProvider;

    /**
     * Parameter names follow the fragment's field names, not the injected types: credsRepo
     * receives a SearchHistory and remoteUtils an AppealApi.
     */
    public FragmentFeedbackMembersInjector(c_2<UserPreferences> settingsProvider,
                                           c_2<SearchHistory> credsRepoProvider,
                                           c_2<AppSettings> configProvider,
                                           c_2<EventsRepository> repoEventsProvider,
                                           c_2<AppealApi> remoteUtilsProvider) {
        this.settingsProvider = settingsProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.configProvider = configProvider;
        this.repoEventsProvider = repoEventsProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
    }

    public static g_2<FragmentFeedback> create(
            c_2<UserPreferences> settingsProvider,
            c_2<SearchHistory> credsRepoProvider,
            c_2<AppSettings> configProvider, c_2<EventsRepository> repoEventsProvider,
            c_2<AppealApi> remoteUtilsProvider) {
        return new FragmentFeedbackMembersInjector(
                settingsProvider, credsRepoProvider, configProvider, repoEventsProvider, remoteUtilsProvider);
    }

    @Override
    public void a(FragmentFeedback instance) {
        injectSettings(instance, settingsProvider.get());
        injectCredsRepo(instance, credsRepoProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoEvents(instance, repoEventsProvider.get());
        injectRemoteUtils(instance, remoteUtilsProvider.get());
    }

    /**
     * The signature string must name the exact field it writes. Because these static setters
     * assign directly, the target fields cannot be private.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentFeedback.settings")
    public static void injectSettings(FragmentFeedback instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentFeedback.credsRepo")
    public static void injectCredsRepo(FragmentFeedback instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentFeedback.config")
    public static void injectConfig(FragmentFeedback instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentFeedback.repoEvents")
    public static void injectRepoEvents(FragmentFeedback instance, EventsRepository repoEvents) {
        instance.repoEvents = repoEvents;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentFeedback.remoteUtils")
    public static void injectRemoteUtils(FragmentFeedback instance, AppealApi remoteUtils) {
        instance.remoteUtils = remoteUtils;
    }
}
