package com.garratro.billet.clientv2.masaar.checklist;

import P4.c_2;

import app.data.AppSettings;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import app.annotation2.g_2;
import repository.ChecklistRepo;

@e_2
@dagger.internal.w_2
public final class DialogDriverChecklistMembersInjector implements g_2<DialogDriverChecklist> {
  private final c_2<AppSettings> configProvider;

  private final c_2<ChecklistRepo> repoChecklistProvider;

  public DialogDriverChecklistMembersInjector(c_2<AppSettings> configProvider,
      c_2<ChecklistRepo> repoChecklistProvider) {
    this.configProvider = configProvider;
    this.repoChecklistProvider = repoChecklistProvider;
  }

  public static g_2<DialogDriverChecklist> create(
      c_2<AppSettings> configProvider, c_2<ChecklistRepo> repoChecklistProvider) {
    return new DialogDriverChecklistMembersInjector(configProvider, repoChecklistProvider);
  }

  /**
   * Calls get() on both providers for every instance, config before repoChecklist.
   */
  @Override
  public void a(DialogDriverChecklist instance) {
    injectConfig(instance, configProvider.get());
    injectRepoChecklist(instance, repoChecklistProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist.config")
  public static void injectConfig(DialogDriverChecklist instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Must match the field's full name. A field rename needs this string updated.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogDriverChecklist.repoChecklist")
  public static void injectRepoChecklist(DialogDriverChecklist instance,
      ChecklistRepo repoChecklist) {
    instance.repoChecklist = repoChecklist;
  }
}
