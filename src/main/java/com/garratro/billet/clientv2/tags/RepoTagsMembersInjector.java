package com.garratro.billet.clientv2.tags;

import P4.c_2;

import app.annotation2.g_2;

import dagger.internal.e_2;
import dagger.internal.k_2;
import dagger.internal.w_2;

import app.nfc.tag.NfcTagStore;

@e_2
@w_2
public final class RepoTagsMembersInjector implements g_2<DialogCardNew> {
    private final c_2<NfcTagStore> repoTagsProvider;

    public RepoTagsMembersInjector(c_2<NfcTagStore> repoTags) {
        this.repoTagsProvider = repoTags;
    }

    public static g_2<DialogCardNew> create(c_2<NfcTagStore> repoTags) {
        return new RepoTagsMembersInjector(repoTags);
    }

    @k_2("com.garratro.billet.clientv2.tags.DialogCardNew.repoTags")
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
