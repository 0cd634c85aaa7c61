/*
 * Gives a DialogTrainResult its config and repoPriceRemote values from two providers.
 * injectMembers resolves the config provider first and the TripRepository provider second. It
 * passes each result to a static setter that writes the field directly.
 */
package com.garratro.billet.clientv2.train;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import app.data.AppSettings;
import com.garratro.billet.commonlib.trip.domain.intercity.TripRepository;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DialogTrainResultMembersInjector implements MembersInjector<DialogTrainResult> {
  private final Provider<AppSettings> configProvider;

  private final Provider<TripRepository> repoPriceRemoteProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public DialogTrainResultMembersInjector(Provider<AppSettings> configProvider,
      Provider<TripRepository> repoPriceRemoteProvider) {
    this.configProvider = configProvider;
    this.repoPriceRemoteProvider = repoPriceRemoteProvider;
  }

  public static MembersInjector<DialogTrainResult> create(Provider<AppSettings> configProvider,
      Provider<TripRepository> repoPriceRemoteProvider) {
    return new DialogTrainResultMembersInjector(configProvider, repoPriceRemoteProvider);
  }

  @Override
  public void injectMembers(DialogTrainResult instance) {
    injectConfig(instance, configProvider.get());
    injectRepoPriceRemote(instance, repoPriceRemoteProvider.get());
  }

  /**
   * Static, so the config can be set alone without the other provider.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogTrainResult.config")
  public static void injectConfig(DialogTrainResult instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * The field name repoPriceRemote is fixed by the annotation string, so renaming the field in
   * DialogTrainResult needs a matching change here.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.train.DialogTrainResult.repoPriceRemote")
  public static void injectRepoPriceRemote(DialogTrainResult instance,
      TripRepository repoPriceRemote) {
    instance.repoPriceRemote = repoPriceRemote;
  }
}
