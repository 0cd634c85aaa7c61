/*
 * Hilt entry point in the fragment component; BaseHiltFragment.inject casts its component to this
 * type and passes the dialog.
 */
package com.garratro.billet.clientv2.subscriptions;

import dagger.hilt.InstallIn;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@OriginatingElement(topLevelClass = DialogPurchaseFare.class)
@dagger.hilt.internal.GeneratedEntryPoint
public interface DialogPurchaseFareInjector {

    void inject(DialogPurchaseFare dialog);
}
