/*
 * Entry point in the fragment component through which HiltAppCompatDialogFragment injects the
 * fields of a DialogPurchaseMoja.
 */
package com.garratro.billet.clientv2.moja;

import dagger.hilt.android.components.FragmentComponent;

@dagger.hilt.InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogPurchaseMoja.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogPurchaseMojaComponent {
  void inject(DialogPurchaseMoja injectedFragment);
}
