/*
 * Entry point, installed in the fragment component, that BaseHiltFragment casts its component to
 * in order to inject FragmentFaq.
 */
package com.garratro.billet.clientv2.faq;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentFaq.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FaqFragmentComponent {
  void injectFragment(FragmentFaq fragmentFaq);
}
