/*
 * Entry point in FragmentComponent; AccountsAppCompatFragmentBase casts the fragment component to
 * it to inject a DialogAccount.
 */
package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogAccount.class
)
public interface AccountsActivityInjector {
    void injectPage(DialogAccount fragment);

}
