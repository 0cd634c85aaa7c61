/*
 * Hilt entry point installed in the fragment component, whose inject method fills the @Inject
 * fields of DialogDisplayNews.
 */
package com.garratro.billet.clientv2.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogDisplayNews.class
)
@GeneratedEntryPoint
public interface NewsListFragmentComponent {
  void inject(DialogDisplayNews dialogDisplayNews);
}
