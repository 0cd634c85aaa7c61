package com.garratro.billet.clientv2.masaar.checklist;

import P4.c_2;

import app.data.AppSettings;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import app.annotation2.g_2;
import repository.ChecklistRepo;

@e_2
@dagger.internal.w_2
public final class DialogChecklistRejectMembersInjector implements g_2<DialogChecklistReject> {
  private final c_2<AppSettings> configProvider;

  private final c_2<ChecklistRepo> repoChecklistsProvider;

  public DialogChecklistRejectMembersInjector(c_2<AppSettings> configProvider,
      c_2<ChecklistRepo> repoChecklistsProvider) {
    this.configProvider = configProvider;
    this.repoChecklistsProvider = repoChecklistsProvider;
  }

  public static g_2<DialogChecklistReject> create(
      c_2<AppSettings> configProvider, c_2<ChecklistRepo> repoChecklistsProvider) {
    return new DialogChecklistRejectMembersInjector(configProvider, repoChecklistsProvider);
  }

  /**
   * Each call takes a fresh get() from both providers, config first. Any reuse depends on the
   * providers.
   */
  @Override
  public void a(DialogChecklistReject instance) {
    injectConfig(instance, configProvider.get());
    injectRepoChecklists(instance, repoChecklistsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogChecklistReject.config")
  public static void injectConfig(DialogChecklistReject instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * The signature string must name the real field and must change when the field is renamed.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogChecklistReject.repoChecklists")
  public static void injectRepoChecklists(DialogChecklistReject instance,
      ChecklistRepo repoChecklists) {
    instance.repoChecklists = repoChecklists;
  }
}
