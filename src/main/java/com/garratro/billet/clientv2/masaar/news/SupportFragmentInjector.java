package com.garratro.billet.clientv2.masaar.news;

/**
 * HiltFragment.inject() casts its generated component to this type to inject a NewsDialogFragment.
 */
@dagger.hilt.InstallIn(h4.c_2.class)
@p4.a_2(topLevelClass = NewsDialogFragment.class)
@r4.e_2
public interface SupportFragmentInjector {
    void inject(NewsDialogFragment fragment);
}
