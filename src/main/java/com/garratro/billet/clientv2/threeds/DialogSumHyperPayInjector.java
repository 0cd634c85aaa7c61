/*
 * Entry point installed in FragmentComponent. Hilt's fragment component implements it, so casting
 * the component to this type exposes inject for a SumHyperPayDialog.
 */
package com.garratro.billet.clientv2.threeds;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Member injection entry point for SumHyperPayDialog, called from
 * HiltThreedsDialogFragment.injectIfNeeded.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SumHyperPayDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogSumHyperPayInjector {
  void inject(SumHyperPayDialog dialogSumHyperPay);
}
