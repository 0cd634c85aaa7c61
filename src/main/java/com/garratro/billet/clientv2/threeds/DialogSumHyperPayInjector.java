package com.garratro.billet.clientv2.threeds;

import dagger.hilt.e_2;

import app.hilt.c_2;

import p4.a_2;

/**
 * Member injection entry point for DialogSumHyperPay, called from
 * HiltThreedsDialogFragment.injectIfNeeded.
 */
@e_2(c_2.class)
@a_2(topLevelClass = DialogSumHyperPay.class)
@r4.e_2
public interface DialogSumHyperPayInjector {
  void inject(DialogSumHyperPay dialogSumHyperPay);
}
