/*
 * Writes an AppSettings value into DialogTakePhoto's config field: injectMembers gets it from the
 * provider on each call and passes it to injectConfig, which assigns the field directly.
 */
package com.garratro.billet.clientv2.camera;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import app.data.AppSettings;

@DaggerGenerated
@QualifierMetadata
public final class DialogTakePhotoFactory implements MembersInjector<DialogTakePhoto> {

  private final Provider<AppSettings> configProvider;

  public DialogTakePhotoFactory(Provider<AppSettings> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogTakePhoto> create(
                                                     Provider<AppSettings> configProvider) {
    return new DialogTakePhotoFactory(configProvider);
  }

  @Override
  public void injectMembers(DialogTakePhoto instance) {

    // If the provider throws, config is left unset and the exception reaches the caller.
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.camera.DialogTakePhoto.config")
  public static void injectConfig(DialogTakePhoto instance,
      AppSettings config) {
    instance.config = config;
  }
}
