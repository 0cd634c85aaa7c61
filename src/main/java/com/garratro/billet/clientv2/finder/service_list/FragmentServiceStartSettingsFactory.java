/*
 * Sets the settings field of a ServiceListFragment to a UserPreferences value from a stored
 * Provider, acting as a Dagger MembersInjector. Each injectMembers call takes one value from the
 * provider and passes it to the static injectSettings. Callers holding a value already can invoke
 * injectSettings directly.
 */
package com.garratro.billet.clientv2.finder.service_list;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class FragmentServiceStartSettingsFactory implements MembersInjector<ServiceListFragment> {
  /**
   * Asked again on every injectMembers call, so whether fragments share one UserPreferences
   * depends on how this binding is scoped.
   */
  private final Provider<UserPreferences> settingsProvider;

  public FragmentServiceStartSettingsFactory(Provider<UserPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ServiceListFragment> create(
      Provider<UserPreferences> settingsProvider) {
    return new FragmentServiceStartSettingsFactory(settingsProvider);
  }

  @Override
  public void injectMembers(ServiceListFragment instance) {
    FragmentServiceStartSettingsFactory.injectSettings(instance, settingsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.finder.service_list.ServiceListFragment.settings")
  public static void injectSettings(ServiceListFragment instance, UserPreferences settings) {
    // Writes the field directly, so ServiceListFragment.settings must stay non-private and
    // non-final.
    instance.settings = settings;
  }
}
