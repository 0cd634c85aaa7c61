/*
 * Declares the entry point, installed in the fragment component, whose single method fills the
 * injected fields of a DialogChecklistReject instance.
 */
package com.garratro.billet.clientv2.masaar.checklist;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(topLevelClass = DialogChecklistReject.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogChecklistRejectComponent {
  void inject(DialogChecklistReject dialogChecklistReject);
}
