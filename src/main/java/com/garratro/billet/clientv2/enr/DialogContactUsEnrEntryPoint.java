/*
 * Lets BaseContactUsEnrDialog inject ContactUsDialog by casting the fragment component to this
 * interface and calling inject.
 */
package com.garratro.billet.clientv2.enr;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@dagger.hilt.internal.GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = ContactUsDialog.class
)
public abstract interface DialogContactUsEnrEntryPoint {
  abstract void inject(ContactUsDialog paramDialogContactUsEnr);
}
