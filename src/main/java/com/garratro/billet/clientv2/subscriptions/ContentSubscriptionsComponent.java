/*
 * Hilt entry point installed in the fragment component, whose inject method fills the fields of a
 * ContentSubscriptions instance.
 */
package com.garratro.billet.clientv2.subscriptions;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ContentSubscriptions.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface ContentSubscriptionsComponent {
  void inject(ContentSubscriptions injectedInstance);
}
