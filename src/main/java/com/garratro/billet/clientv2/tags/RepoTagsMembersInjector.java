/*
 * Fills the repoTags field of a NewCardDialog with an NfcTagStore taken from a Provider each time
 * injectMembers runs, either through an instance made by create or directly through the static
 * injectRepoTags.
 */
package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.nfc.tag.NfcTagStore;

@DaggerGenerated
@QualifierMetadata
public final class RepoTagsMembersInjector implements MembersInjector<NewCardDialog> {
    /**
     * Queried anew on every injectMembers call, so whether instances share a store depends on how
     * the provider is bound.
     */
    private final Provider<NfcTagStore> repoTagsProvider;

    public RepoTagsMembersInjector(Provider<NfcTagStore> repoTags) {
        this.repoTagsProvider = repoTags;
    }

    public static MembersInjector<NewCardDialog> create(Provider<NfcTagStore> repoTags) {
        return new RepoTagsMembersInjector(repoTags);
    }

    /**
     * Static, so a component can set the field without building an injector instance.
     */
    @InjectedFieldSignature("com.garratro.billet.clientv2.tags.NewCardDialog.repoTags")
    public static void injectRepoTags(NewCardDialog instance, NfcTagStore repoTags) {
        // Writes the field directly, so NewCardDialog.repoTags must stay writable from this
        // package.
        instance.repoTags = repoTags;
    }

    @Override
    public void injectMembers(NewCardDialog instance) {
        // Each call performs one provider lookup and one field write, and nothing guards against
        // injecting the same instance twice.
        injectRepoTags(instance, this.repoTagsProvider.get());
    }
}
