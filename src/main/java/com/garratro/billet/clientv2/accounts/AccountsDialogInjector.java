package com.garratro.billet.clientv2.accounts;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@r4.e_2
@p4.a_2(
    topLevelClass = FragmentAccounts.class
)
public interface AccountsDialogInjector {
    /**
     * Called from AccountsDialogFragmentBase at most once per fragment instance, behind its
     * injected flag.
     */
    void injectDialog(FragmentAccounts fragment);
}
