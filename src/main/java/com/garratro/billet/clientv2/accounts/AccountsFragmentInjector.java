package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@r4.e_2
@p4.a_2(
    topLevelClass = AccountsFragment.class
)
public interface AccountsFragmentInjector {
    /**
     * Called from AccountsFragmentBase at most once per instance, guarded by its injected flag.
     */
    void injectScreen(com.garratro.billet.clientv2.accounts.AccountsFragment fragment);
}
