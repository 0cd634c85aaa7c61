/*
 * Hilt entry point installed in the fragment component; its one method injects a
 * FragmentNewsMasaar, and HiltSupportFragment.inject casts the generated component to this
 * interface.
 */
package com.garratro.billet.clientv2.masaar.news;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = FragmentNewsMasaar.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface FragmentInjector {
    void inject(FragmentNewsMasaar fragment);
}
