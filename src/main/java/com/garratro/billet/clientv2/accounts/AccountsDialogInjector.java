/*
 * Entry point installed in FragmentComponent through which the component injects the dependencies
 * of a FragmentAccounts fragment.
 */
package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentAccounts.class
)
public interface AccountsDialogInjector {
    void injectDialog(FragmentAccounts fragment);
}
