/*
 * Injects ProfileEditFragment's credsRepo by calling get() on the stored provider in each
 * injectMembers call and assigning the result through injectCredsRepo.
 */
package com.garratro.billet.clientv2.profileedit;

import javax.inject.Provider;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;

import app.data.SearchHistory;

/**
 * Fills ProfileEditFragment's single credsRepo field, typed SearchHistory, from one stored
 * provider.
 */
@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentUserProfileSaMembersInjector implements dagger.MembersInjector<ProfileEditFragment> {
    private final Provider<SearchHistory> credsRepoProvider;
    public FragmentUserProfileSaMembersInjector(Provider<SearchHistory> credsRepoProvider) {
        this.credsRepoProvider = credsRepoProvider;
    }

    /**
     * Static factory that wraps the one provider.
     */
    public static dagger.MembersInjector<ProfileEditFragment> create(Provider<SearchHistory> credsRepoProvider) {
        return new FragmentUserProfileSaMembersInjector(credsRepoProvider);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.sa.ProfileEditFragment.credsRepo")
    public static void injectCredsRepo(ProfileEditFragment instance, SearchHistory credsRepo) {
        instance.credsRepo = credsRepo;
    }

    @Override
    public void injectMembers(ProfileEditFragment instance) {
        injectCredsRepo(instance, this.credsRepoProvider.get());
    }
}
