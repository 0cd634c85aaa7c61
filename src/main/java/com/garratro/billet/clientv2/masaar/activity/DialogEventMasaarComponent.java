package com.garratro.billet.clientv2.masaar.activity;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Entry point that fills EventDetailsDialogFragment's injected fields from this component.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = EventDetailsDialogFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogEventMasaarComponent {
  void inject(EventDetailsDialogFragment dialogEventMasaar);
}
