package com.garratro.billet.clientv2.profileedit;

import appeal.AppealApi;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.SearchHistory;

/**
 * Fills FragmentFeedbackSa's credsRepo (SearchHistory) and remoteUtils (AppealApi) fields from the
 * stored providers.
 */
@e_2
@dagger.internal.w_2
public final class FragmentFeedbackSaMembersInjector implements f4.g_2<FragmentFeedbackSa> {
    private final c_2<SearchHistory> credsRepoProvider;
    private final c_2<AppealApi> remoteUtilsProvider;
    public FragmentFeedbackSaMembersInjector(c_2<SearchHistory> credsRepoProvider, c_2<AppealApi> remoteUtilsProvider) {
        this.credsRepoProvider = credsRepoProvider;
        this.remoteUtilsProvider = remoteUtilsProvider;
    }

    public static f4.g_2<FragmentFeedbackSa> create(c_2<SearchHistory> credsRepoProvider, c_2<AppealApi> remoteUtilsProvider) {
        return new FragmentFeedbackSaMembersInjector(credsRepoProvider, remoteUtilsProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentFeedbackSa.credsRepo")
    public static void injectCredsRepo(FragmentFeedbackSa instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    /**
     * Direct field write; remoteUtils must stay non-private and non-final in FragmentFeedbackSa.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentFeedbackSa.remoteUtils")
    public static void injectRemoteUtils(FragmentFeedbackSa instance, AppealApi remoteUtils) {
        instance.remoteUtils = remoteUtils;
    }

    @Override
    public void a(FragmentFeedbackSa instance) {
        // credsRepo is assigned first; if the remoteUtils provider throws, credsRepo stays set.
        injectCredsRepo(instance, this.credsRepoProvider.get());
        injectRemoteUtils(instance, this.remoteUtilsProvider.get());
    }
}
