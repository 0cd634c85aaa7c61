package com.garratro.billet.commonlib.utils;

import app.data.UserPreferences;

import app.annotation2.g_2;

@dagger.internal.e_2
@dagger.internal.w_2
public final class DialogDirectoryAjmanMembersInjector implements g_2<DialogDirectoryAjman> {
    private final P4.c_2<UserPreferences> settingsProvider;

    public DialogDirectoryAjmanMembersInjector(P4.c_2<UserPreferences> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static g_2<DialogDirectoryAjman> create(
            P4.c_2<UserPreferences> settingsProvider) {
        return new DialogDirectoryAjmanMembersInjector(settingsProvider);
    }

    @dagger.internal.k_2("com.garratro.billet.commonlib.utils.DialogDirectoryAjman.settings")
    public static void injectSettings(DialogDirectoryAjman instance, UserPreferences settings) {
        instance.settings = settings;
    }

    @Override
    public void a(DialogDirectoryAjman instance) {
        // The provider is queried on every call, so each instance gets whatever it returns at that
        // moment.
        injectSettings(instance, settingsProvider.get());
    }
}
