package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SettingsFragment.class)
@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentSaComponent {
    /**
     * Hilt_SettingsFragment.injectOnce calls this, guarded so it runs once per fragment instance.
     */
    void inject(SettingsFragment injectedFragment);
}
