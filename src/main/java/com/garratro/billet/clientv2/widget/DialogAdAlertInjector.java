package com.garratro.billet.clientv2.widget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The Hilt EntryPoint for injecting members into the {@link DialogAdAlert}, installed into
 * {@link FragmentComponent}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogAdAlert.class)
@GeneratedEntryPoint
public interface DialogAdAlertInjector {
  /**
   * Reached from HiltDialogFragmentBase.inject(), which casts the fragment's generated component
   * to this interface once.
   */
  void inject(DialogAdAlert dialogAdAlert);
}
