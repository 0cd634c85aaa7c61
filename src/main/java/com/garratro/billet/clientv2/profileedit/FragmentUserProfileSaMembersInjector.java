package com.garratro.billet.clientv2.profileedit;

import P4.c_2;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;

import app.data.SearchHistory;

/**
 * Fills FragmentUserProfileSa's single credsRepo field, typed SearchHistory, from one stored
 * provider.
 */
@e_2
@dagger.internal.w_2
public final class FragmentUserProfileSaMembersInjector implements f4.g_2<FragmentUserProfileSa> {
    private final c_2<SearchHistory> credsRepoProvider;
    public FragmentUserProfileSaMembersInjector(c_2<SearchHistory> credsRepoProvider) {
        this.credsRepoProvider = credsRepoProvider;
    }

    public static f4.g_2<FragmentUserProfileSa> create(c_2<SearchHistory> credsRepoProvider) {
        return new FragmentUserProfileSaMembersInjector(credsRepoProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.FragmentUserProfileSa.credsRepo")
    public static void injectCredsRepo(FragmentUserProfileSa instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @Override
    public void a(FragmentUserProfileSa instance) {
        // Asks the provider again on every call instead of caching the value here.
        injectCredsRepo(instance, this.credsRepoProvider.get());
    }
}
