/*
 * Dagger members injector that fills the settings field of a DialogDirectoryAjman with a
 * UserPreferences instance from the provider passed to create or the constructor. injectMembers
 * delegates to the static injectSettings, which assigns the field directly and can be called on
 * its own with a ready value.
 */
package com.garratro.billet.commonlib.utils;

import app.data.UserPreferences;

import dagger.MembersInjector;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
public final class DialogDirectoryAjmanMembersInjector implements MembersInjector<DialogDirectoryAjman> {
    private final javax.inject.Provider<UserPreferences> settingsProvider;

    public DialogDirectoryAjmanMembersInjector(javax.inject.Provider<UserPreferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<DialogDirectoryAjman> create(
            javax.inject.Provider<UserPreferences> settingsProvider) {
        return new DialogDirectoryAjmanMembersInjector(settingsProvider);
    }

    @dagger.internal.InjectedFieldSignature("com.garratro.billet.commonlib.utils.DialogDirectoryAjman.settings")
    public static void injectSettings(DialogDirectoryAjman instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void injectMembers(DialogDirectoryAjman instance) {
        // get() runs on each injection, so sharing of the preferences object depends on the
        // provider's scope.
        injectSettings(instance, settingsProvider.get());
    }
}
