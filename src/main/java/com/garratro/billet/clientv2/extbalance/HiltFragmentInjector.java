package com.garratro.billet.clientv2.extbalance;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

/**
 * ExtBalanceFragment's generated component is cast to this in BaseHiltFragment.inject, which
 * then fills the fragment's fields.
 */
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(topLevelClass = ExtBalanceFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface HiltFragmentInjector {
    void injectFragment(ExtBalanceFragment fragment);
}
