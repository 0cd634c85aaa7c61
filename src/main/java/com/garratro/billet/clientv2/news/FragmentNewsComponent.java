/*
 * Hilt entry point installed in the fragment component, whose inject method fills the @Inject
 * fields of FragmentNews.
 */
package com.garratro.billet.clientv2.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = FragmentNews.class
)
@GeneratedEntryPoint
public interface FragmentNewsComponent {
  void inject(FragmentNews fragmentNews);
}
