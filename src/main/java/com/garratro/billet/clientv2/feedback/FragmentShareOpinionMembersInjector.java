/*
 * Fills three FragmentShareOpinion fields, settings, credsRepo and config, from providers handed
 * to the constructor or to create(). injectMembers() reads each provider once and assigns in that
 * order through the static setters, which callers may also use on their own to set one field. The
 * setters assign the fields directly, so those fields must stay visible to this package.
 */
package com.garratro.billet.clientv2.feedback;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import app.data.SearchHistory;
import app.data.UserPreferences;

@DaggerGenerated
@QualifierMetadata
public final class FragmentShareOpinionMembersInjector implements MembersInjector<FragmentShareOpinion> {
    /**
     * Feeds the settings field with a UserPreferences; credsRepoProvider and configProvider feed
     * credsRepo and config the same way.
     */
    private final Provider<UserPreferences> settingsProvider;

    private final Provider<SearchHistory> credsRepoProvider;

    private final Provider<AppSettings> configProvider;

    public FragmentShareOpinionMembersInjector(Provider<UserPreferences> settingsProvider,
                                               Provider<SearchHistory> credsRepoProvider,
                                               Provider<AppSettings> configProvider) {
        this.settingsProvider = settingsProvider;
        this.credsRepoProvider = credsRepoProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<FragmentShareOpinion> create(
            Provider<UserPreferences> settingsProvider, Provider<SearchHistory> credsRepoProvider,
            Provider<AppSettings> configProvider) {
        return new FragmentShareOpinionMembersInjector(settingsProvider, credsRepoProvider, configProvider);
    }

    @Override
    public void injectMembers(FragmentShareOpinion instance) {
        // A fresh get() per call means a second injectMembers() may replace the earlier objects;
        // if a get() throws, fields already assigned keep their values.
        injectSettings(instance, settingsProvider.get());
        injectCredsRepo(instance, credsRepoProvider.get());
        injectConfig(instance, configProvider.get());
    }

    /**
     * Stores the argument as given, null included.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.settings")
    public static void injectSettings(FragmentShareOpinion instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.credsRepo")
    public static void injectCredsRepo(FragmentShareOpinion instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.feedback.FragmentShareOpinion.config")
    public static void injectConfig(FragmentShareOpinion instance, AppSettings config) {
        instance.config = config;
    }
}
