/*
 * Hilt entry point in the fragment component whose one method injects a NewsDialogFragment;
 * HiltFragment.inject casts the generated component to it.
 */
package com.garratro.billet.clientv2.masaar.news;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = NewsDialogFragment.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface SupportFragmentInjector {
    void inject(NewsDialogFragment fragment);
}
