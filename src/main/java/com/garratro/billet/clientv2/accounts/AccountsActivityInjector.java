package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@r4.e_2
@p4.a_2(
    topLevelClass = DialogAccount.class
)
public interface AccountsActivityInjector {
    /**
     * Called from AccountsAppCompatFragmentBase, at most once per instance, with the fragment cast
     * to DialogAccount.
     */
    void injectPage(DialogAccount fragment);

}
