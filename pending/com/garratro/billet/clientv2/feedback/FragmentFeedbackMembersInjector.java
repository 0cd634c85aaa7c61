package com.garratro.billet.clientv2.feedback;

import appeal.AppealApi;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

import events.EventsRepository;

/**
 * Assigns FragmentFeedback's five fields from the providers passed at construction. It keeps no
 * other state.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentFeedbackMembersInjector implements MembersInjector<FragmentFeedback> {
    private final Provider<UserPreferences> settingsProvider;

    private final Provider<SearchHistory> credsRepoProvider;

    private final Provider<AppSettings> configProvider;

    private final Provider<EventsRepository> repoEventsProvider;

    private final Provider<AppealApi> remoteUtilsProvider;

    /**
     * Parameter names follow the fragment's field names, not the injected types: credsRepo
     * receives a SearchHistory and remoteUtils an AppealApi.
     */
    public FragmentFeedbackMembersInjector(Provider<UserPreferences> settingsProvider,
                                           Provider<SearchHistory> credsRepoProvider,
                                           Provider<AppSettings> configProvider,
                                           Provider<EventsRepository> repoEventsProvider,
                                           Provider<AppealApi> remoteUtilsProvider) {
        this.settingsProvider = settingsProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.configProvider = configProvider;
        this.repoEventsProvider = repoEventsProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
    }

    public static MembersInjector<FragmentFeedback> create(
            Provider<UserPreferences> settingsProvider,
            Provider<SearchHistory> credsRepoProvider,
            Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider,
            Provider<AppealApi> remoteUtilsProvider) {
        return new FragmentFeedbackMembersInjector(
                settingsProvider, credsRepoProvider, configProvider, repoEventsProvider, remoteUtilsProvider);
    }

    @Override
    public void injectMembers(FragmentFeedback instance) {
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
