package com.garratro.billet.clientv2.tags;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import app.hilt.c_2;

@InstallIn(c_2.class)
@OriginatingElement(
    topLevelClass = DialogTagEdit.class
)
@r4.e_2
public interface DialogTagEditComponent {
  void inject(DialogTagEdit injectedInstance);
}
