/*
 * Fills two fields of a DialogAdAlert from two Providers, a BinaryRepository and an AppSettings.
 * injectMembers fetches one value from each provider per call and writes them in a fixed order
 * through two static setters, each of which only assigns its field.
 */
package com.garratro.billet.clientv2.widget;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;

import binary.BinaryRepository;

@QualifierMetadata
@DaggerGenerated
public final class DialogAdAlertMembersInjector implements MembersInjector<DialogAdAlert> {
  private final Provider<BinaryRepository> repoBinaryProvider;

  private final Provider<AppSettings> configProvider;

  public DialogAdAlertMembersInjector(Provider<BinaryRepository> repoBinaryProvider,
      Provider<AppSettings> configProvider) {
    this.repoBinaryProvider = repoBinaryProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<DialogAdAlert> create(
      Provider<BinaryRepository> repoBinaryProvider, Provider<AppSettings> configProvider) {
    return new DialogAdAlertMembersInjector(repoBinaryProvider, configProvider);
  }

  @Override
  public void injectMembers(DialogAdAlert instance) {
    // repoBinary is written before config, so if the first provider's get() throws, config stays
    // unset.
    injectRepoBinary(instance, repoBinaryProvider.get());
    injectConfig(instance, configProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.widget.DialogAdAlert.repoBinary")
  public static void injectRepoBinary(DialogAdAlert instance, BinaryRepository repoBinary) {
    instance.repoBinary = repoBinary;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.widget.DialogAdAlert.config")
  public static void injectConfig(DialogAdAlert instance, AppSettings config) {
    // This direct write from another class means config must not be private.
    instance.config = config;
  }
}
