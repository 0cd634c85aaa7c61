package com.garratro.billet.clientv2.masaar.activity;

import dagger.hilt.e_2;

import app.hilt.c_2;

/**
 * Entry point that fills DialogEventMasaar's injected fields from this component.
 */
@p4.a_2(
    topLevelClass = DialogEventMasaar.class
)
@r4.e_2
@e_2(c_2.class)
public interface DialogEventMasaarComponent {
  void inject(DialogEventMasaar dialogEventMasaar);
}
