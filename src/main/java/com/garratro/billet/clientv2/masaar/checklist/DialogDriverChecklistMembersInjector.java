/*
 * Supplies a DialogDriverChecklist with its config and repoChecklist fields. The two providers are
 * kept from construction. injectMembers pulls one value from each and hands it to a static setter
 * that writes the field directly. Because the setters are static and public, a single field can be
 * set without going through injectMembers. The target's fields must be visible to this package for
 * the assignments to compile.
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
public final class DialogDriverChecklistMembersInjector implements MembersInjector<DialogDriverChecklist> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ChecklistRepo> repoChecklistProvider;

  public DialogDriverChecklistMembersInjector(Provider<AppSettings> configProvider,
      Provider<ChecklistRepo> repoChecklistProvider) {
    this.configProvider = configProvider;
    this.repoChecklistProvider = repoChecklistProvider;
  }

  public static MembersInjector<DialogDriverChecklist> create(
      Provider<AppSettings> configProvider, Provider<ChecklistRepo> repoChecklistProvider) {
    return new DialogDriverChecklistMembersInjector(configProvider, repoChecklistProvider);
  }

  @Override
  public void injectMembers(DialogDriverChecklist instance) {
    // Order is config, then repository. A throwing repository provider leaves config already
    // assigned. Every call fetches from the providers again, so an unscoped binding gives new
    // objects each time.
    injectConfig(instance, configProvider.get());
    injectRepoChecklist(instance, repoChecklistProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist.config")
  public static void injectConfig(DialogDriverChecklist instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist.repoChecklist")
  public static void injectRepoChecklist(DialogDriverChecklist instance,
      ChecklistRepo repoChecklist) {
    instance.repoChecklist = repoChecklist;
  }
}
