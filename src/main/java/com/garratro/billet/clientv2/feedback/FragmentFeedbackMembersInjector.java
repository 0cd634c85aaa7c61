/*
 * Copies one value from each of five providers into matching FeedbackFragment fields, in the fixed
 * order settings, credsRepo, config, repoEvents, remoteUtils. A caller can build it with create()
 * and call injectMembers(). It can also use the static injectX methods to set a single field with
 * a value it already holds. The static setters write the fields directly, so those fields in
 * FeedbackFragment must stay visible to this package.
 */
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
 * Assigns FeedbackFragment's five fields from the providers passed at construction. It keeps no
 * other state.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentFeedbackMembersInjector implements MembersInjector<FeedbackFragment> {
    /**
     * Supplies the UserPreferences written to the settings field; the other provider fields pair
     * with fields the same way, e.g. credsRepoProvider feeds credsRepo with a SearchHistory.
     */
    private final Provider<UserPreferences> settingsProvider;

    private final Provider<SearchHistory> credsRepoProvider;

    private final Provider<AppSettings> configProvider;

    private final Provider<EventsRepository> repoEventsProvider;

    private final Provider<AppealApi> remoteUtilsProvider;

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

    /**
     * Static factory equivalent to the constructor; it adds no checks, so a null provider only
     * shows up when injectMembers() calls get() on it.
     */
    public static MembersInjector<FeedbackFragment> create(
            Provider<UserPreferences> settingsProvider,
            Provider<SearchHistory> credsRepoProvider,
            Provider<AppSettings> configProvider, Provider<EventsRepository> repoEventsProvider,
            Provider<AppealApi> remoteUtilsProvider) {
        return new FragmentFeedbackMembersInjector(
                settingsProvider, credsRepoProvider, configProvider, repoEventsProvider, remoteUtilsProvider);
    }

    @Override
    public void injectMembers(FeedbackFragment instance) {
        // get() runs once per field per call, so injecting twice may hand over new objects; if one
        // get() throws, the fields set before it keep their new values and the later ones are left
        // untouched.
        injectSettings(instance, settingsProvider.get());
        injectCredsRepo(instance, credsRepoProvider.get());
        injectConfig(instance, configProvider.get());
        injectRepoEvents(instance, repoEventsProvider.get());
        injectRemoteUtils(instance, remoteUtilsProvider.get());
    }

    /**
     * Assigns whatever it is given, null included, and overwrites any earlier value.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FeedbackFragment.settings")
    public static void injectSettings(FeedbackFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FeedbackFragment.credsRepo")
    public static void injectCredsRepo(FeedbackFragment instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FeedbackFragment.config")
    public static void injectConfig(FeedbackFragment instance, AppSettings config) {
        instance.config = config;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FeedbackFragment.repoEvents")
    public static void injectRepoEvents(FeedbackFragment instance, EventsRepository repoEvents) {
        instance.repoEvents = repoEvents;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FeedbackFragment.remoteUtils")
    public static void injectRemoteUtils(FeedbackFragment instance, AppealApi remoteUtils) {
        instance.remoteUtils = remoteUtils;
    }
}
