/*
 * Fills the config and repoChecklists fields of a DialogChecklistReject from two providers. The
 * constructor, or create, stores the providers. injectMembers then asks each provider for one
 * value per call and passes it to the matching static setter. The setters assign the fields
 * directly, so those fields must be reachable from this package. Each setter can also be called
 * alone to set one field without touching the other.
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
public final class DialogChecklistRejectMembersInjector implements MembersInjector<DialogChecklistReject> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ChecklistRepo> repoChecklistsProvider;

  public DialogChecklistRejectMembersInjector(Provider<AppSettings> configProvider,
      Provider<ChecklistRepo> repoChecklistsProvider) {
    this.configProvider = configProvider;
    this.repoChecklistsProvider = repoChecklistsProvider;
  }

  public static MembersInjector<DialogChecklistReject> create(
      Provider<AppSettings> configProvider, Provider<ChecklistRepo> repoChecklistsProvider) {
    return new DialogChecklistRejectMembersInjector(configProvider, repoChecklistsProvider);
  }

  @Override
  public void injectMembers(DialogChecklistReject instance) {
    // Config is assigned before the repository, so if the repository provider throws, config is
    // already set and stays set. Both get calls run again on every injectMembers call.
    injectConfig(instance, configProvider.get());
    injectRepoChecklists(instance, repoChecklistsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogChecklistReject.config")
  public static void injectConfig(DialogChecklistReject instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogChecklistReject.repoChecklists")
  public static void injectRepoChecklists(DialogChecklistReject instance,
      ChecklistRepo repoChecklists) {
    instance.repoChecklists = repoChecklists;
  }
}
