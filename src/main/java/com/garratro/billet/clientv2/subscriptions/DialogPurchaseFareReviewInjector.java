/*
 * Entry point installed in FragmentComponent, with one method that takes a
 * PurchaseFareReviewDialog; code holding the component casts it to this type to inject.
 */
package com.garratro.billet.clientv2.subscriptions;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt component interface; inject fills a PurchaseFareReviewDialog's dependency fields.
 */
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(topLevelClass = PurchaseFareReviewDialog.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogPurchaseFareReviewInjector {

    void inject(PurchaseFareReviewDialog dialog);
}
