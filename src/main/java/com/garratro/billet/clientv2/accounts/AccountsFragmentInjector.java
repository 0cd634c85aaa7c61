/*
 * Entry point in Hilt's FragmentComponent; AccountsFragmentBase casts the component to it to
 * inject a FragmentAccountsOld instance.
 */
package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = FragmentAccountsOld.class
)
public interface AccountsFragmentInjector {
    void injectScreen(com.garratro.billet.clientv2.accounts.FragmentAccountsOld fragment);
}
