package com.garratro.billet.clientv2.moja;

import app.hilt.c_2;

@dagger.hilt.e_2(c_2.class)
@p4.a_2(
    topLevelClass = DialogPurchaseMoja.class
)
@r4.e_2
public interface DialogPurchaseMojaComponent {
  /**
   * HiltAppCompatDialogFragment casts its component to this type to inject DialogPurchaseMoja.
   */
  void inject(DialogPurchaseMoja injectedFragment);
}
