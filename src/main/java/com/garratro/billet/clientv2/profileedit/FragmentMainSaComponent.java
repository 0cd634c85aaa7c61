package com.garratro.billet.clientv2.profileedit;

import dagger.hilt.e_2;

import app.hilt.c_2;

import p4.a_2;

@a_2(topLevelClass = FragmentMainSa.class)
@e_2(c_2.class)
@r4.e_2
public interface FragmentMainSaComponent {
    /**
     * HiltMainFragmentBase.injectOnce calls this, guarded so it runs once per fragment instance.
     */
    void inject(FragmentMainSa injectedFragment);
}
