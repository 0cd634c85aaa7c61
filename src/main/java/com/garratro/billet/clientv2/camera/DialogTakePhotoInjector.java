/*
 * Declares a Hilt entry point installed in the fragment component, through which the component
 * fills DialogTakePhoto's injected fields.
 */
package com.garratro.billet.clientv2.camera;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = DialogTakePhoto.class
)
public interface DialogTakePhotoInjector {
  void inject(DialogTakePhoto busComponent);
}
