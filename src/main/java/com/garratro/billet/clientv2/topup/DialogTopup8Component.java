package com.garratro.billet.clientv2.topup;

import dagger.hilt.InstallIn;

import app.hilt.FragmentComponent;

import p4.OriginatingElement;

import r4.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DialogTopup8.class
)
@GeneratedEntryPoint
public interface DialogTopup8Component {
  /**
   * InjectableTopupFragment calls this once per instance, on first attach.
   */
  void inject(DialogTopup8 dialog);
}
