package com.garratro.billet.clientv2.extbalance;

import dagger.hilt.e_2;

import p4.a_2;

/**
 * FragmentAccountExternal's generated component is cast to this in BaseHiltFragment.inject, which
 * then fills the fragment's fields.
 */
@e_2(h4.c_2.class)
@a_2(topLevelClass = FragmentAccountExternal.class)
@r4.e_2
public interface HiltFragmentInjector {
    void injectFragment(FragmentAccountExternal fragment);
}
