package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.nfc.tag.NfcTagStore;

@DaggerGenerated
@QualifierMetadata
public final class RepoTagsMembersInjector implements MembersInjector<DialogCardNew> {
    private final Provider<NfcTagStore> repoTagsProvider;

    public RepoTagsMembersInjector(Provider<NfcTagStore> repoTags) {
        this.repoTagsProvider = repoTags;
    }

    public static MembersInjector<DialogCardNew> create(Provider<NfcTagStore> repoTags) {
        return new RepoTagsMembersInjector(repoTags);
    }

    @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogCardNew.repoTags")
    public static void injectRepoTags(DialogCardNew instance, NfcTagStore repoTags) {
        // Writes the field directly, so DialogCardNew.repoTags must stay writable from this
        // package.
        instance.repoTags = repoTags;
    }

    @Override
    public void a(DialogCardNew instance) {
        // Asks the provider again on every call; this class keeps no value of its own.
        injectRepoTags(instance, this.repoTagsProvider.get());
    }
}
