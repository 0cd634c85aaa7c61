/*
 * Fills the config and repoChecklists fields of a FragmentDriverChecklist. The two providers are
 * stored once at construction. injectMembers asks each for a value on every call and passes it to
 * the matching static setter, which assigns the field directly. Either setter can be used alone to
 * set one field. The direct assignment requires the target fields to be visible from this package.
 */
package com.garratro.billet.clientv2.masaar.checklist;

import javax.inject.Provider;

import app.data.AppSettings;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.MembersInjector;
import checklist.ChecklistRepo;

@DaggerGenerated
@dagger.internal.QualifierMetadata
public final class FragmentDriverChecklistMembersInjector implements MembersInjector<FragmentDriverChecklist> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ChecklistRepo> repoChecklistsProvider;

  public FragmentDriverChecklistMembersInjector(Provider<AppSettings> configProvider,
      Provider<ChecklistRepo> repoChecklistsProvider) {
    this.configProvider = configProvider;
    this.repoChecklistsProvider = repoChecklistsProvider;
  }

  public static MembersInjector<FragmentDriverChecklist> create(
      Provider<AppSettings> configProvider, Provider<ChecklistRepo> repoChecklistsProvider) {
    return new FragmentDriverChecklistMembersInjector(configProvider, repoChecklistsProvider);
  }

  @Override
  public void injectMembers(FragmentDriverChecklist instance) {
    // Config is assigned ahead of the repository, so a failure in the repository provider leaves
    // config already set. Each call draws fresh values from the providers.
    injectConfig(instance, configProvider.get());
    injectRepoChecklists(instance, repoChecklistsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist.config")
  public static void injectConfig(FragmentDriverChecklist instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist.repoChecklists")
  public static void injectRepoChecklists(FragmentDriverChecklist instance,
      ChecklistRepo repoChecklists) {
    instance.repoChecklists = repoChecklists;
  }
}
