package com.garratro.billet.clientv2.subscriptions;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

import app.hilt.c_2;

@InstallIn(c_2.class)
@OriginatingElement(
    topLevelClass = ContentSubscriptions.class
)
@r4.e_2
public interface ContentSubscriptionsComponent {
  void inject(ContentSubscriptions injectedInstance);
}
