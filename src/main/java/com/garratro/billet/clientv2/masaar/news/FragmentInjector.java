package com.garratro.billet.clientv2.masaar.news;

/**
 * HiltSupportFragment.inject() casts its generated component to this type to inject a
 * FragmentNewsMasaar.
 */
@dagger.hilt.InstallIn(h4.c_2.class)
@p4.a_2(topLevelClass = FragmentNewsMasaar.class)
@r4.e_2
public interface FragmentInjector {
    void inject(FragmentNewsMasaar fragment);
}
