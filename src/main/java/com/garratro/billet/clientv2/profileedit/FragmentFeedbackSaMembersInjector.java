/*
 * Sets FragmentFeedbackSa's credsRepo field, typed SearchHistory, and its remoteUtils field, typed
 * AppealApi, from two stored providers. injectMembers reads credsRepo's provider first and then
 * remoteUtils', writing each value through a static helper that can also be called alone.
 */
package com.garratro.billet.clientv2.profileedit;

import appeal.AppealApi;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.SearchHistory;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentFeedbackSaMembersInjector implements dagger.MembersInjector<FragmentFeedbackSa> {
    /**
     * Providers are held unresolved; each injectMembers call invokes get() again.
     */
    private final Provider<SearchHistory> credsRepoProvider;
    private final Provider<AppealApi> remoteUtilsProvider;
    public FragmentFeedbackSaMembersInjector(Provider<SearchHistory> credsRepoProvider, Provider<AppealApi> remoteUtilsProvider) {
        this.credsRepoProvider = credsRepoProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
    }

    /**
     * Static factory matching the constructor's argument order.
     */
    public static dagger.MembersInjector<FragmentFeedbackSa> create(Provider<SearchHistory> credsRepoProvider, Provider<AppealApi> remoteUtilsProvider) {
        return new FragmentFeedbackSaMembersInjector(credsRepoProvider, remoteUtilsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentFeedbackSa.credsRepo")
    public static void injectCredsRepo(FragmentFeedbackSa instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentFeedbackSa.remoteUtils")
    public static void injectRemoteUtils(FragmentFeedbackSa instance, AppealApi remoteUtils) {
        instance.remoteUtils = remoteUtils;
    }

    @Override
    public void injectMembers(FragmentFeedbackSa instance) {
        // A throwing get() here leaves remoteUtils unassigned.
        injectCredsRepo(instance, this.credsRepoProvider.get());
        injectRemoteUtils(instance, this.remoteUtilsProvider.get());
    }
}
