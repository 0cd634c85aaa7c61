/*
 * Sets the settings field of an ActivityScanQr to a UserPreferences value taken from a Provider.
 * injectMembers fetches the value and passes it to the static injectSettings, which only writes
 * the field.
 */
package com.garratro.billet.clientv2.widget;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

@QualifierMetadata
@DaggerGenerated
public final class ActivityScanQrMembersInjector implements MembersInjector<ActivityScanQr> {
  private final Provider<UserPreferences> settingsProvider;

  public ActivityScanQrMembersInjector(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ActivityScanQr> create(
      Provider<UserPreferences> settingsProvider) {
    return new ActivityScanQrMembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ActivityScanQr instance) {
    // get() runs on every injectMembers call, so whether separate activities share one
    // UserPreferences depends on how the provider's binding is scoped.
    injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.widget.ActivityScanQr.settings")
  public static void injectSettings(ActivityScanQr instance, UserPreferences settings) {
    // This direct write from another class means settings must not be private.
    instance.settings = settings;
  }
}
