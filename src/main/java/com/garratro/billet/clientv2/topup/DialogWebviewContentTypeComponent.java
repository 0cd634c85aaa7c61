/*
 * Hilt entry point in the fragment component; InjectableTopupBaseFragment casts its generated
 * component to this type and calls inject to fill a WebviewDialogFragment.
 */
package com.garratro.billet.clientv2.topup;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WebviewDialogFragment.class
)
@GeneratedEntryPoint
public interface DialogWebviewContentTypeComponent {
  void inject(WebviewDialogFragment dialog);
}
