package com.garratro.billet.clientv2.topup;

import dagger.hilt.InstallIn;

import app.hilt.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogWebviewContentType.class
)
@GeneratedEntryPoint
public interface DialogWebviewContentTypeComponent {
  /**
   * InjectableTopupBaseFragment calls this once per instance, on first attach.
   */
  void inject(DialogWebviewContentType dialog);
}
