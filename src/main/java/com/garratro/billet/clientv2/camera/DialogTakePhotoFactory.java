package com.garratro.billet.clientv2.camera;

import P4.c_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.annotation2.g_2;
import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class DialogTakePhotoFactory implements g_2<DialogTakePhoto> {

  private final c_2<AppSettings> configProvider;

  public DialogTakePhotoFactory(c_2<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static g_2<DialogTakePhoto> create(
                                                     c_2<AppSettings> configProvider) {
    return new DialogTakePhotoFactory(configProvider);
  }

  @Override
  public void a(DialogTakePhoto instance) {

    // Only config is injected. The provider is read on each call, so injecting again replaces the
    // field.
    injectConfig(instance, configProvider.get());
  }

  /**
   * Direct assignment needs DialogTakePhoto.config to stay non-private.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.camera.DialogTakePhoto.config")
  public static void injectConfig(DialogTakePhoto instance,
      AppSettings config) {
    instance.config = config;
  }
}
