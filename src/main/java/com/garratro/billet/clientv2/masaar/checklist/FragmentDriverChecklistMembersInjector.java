package com.garratro.billet.clientv2.masaar.checklist;

import P4.c_2;

import app.data.AppSettings;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import app.annotation2.g_2;
import repository.ChecklistRepo;

@e_2
@dagger.internal.w_2
public final class FragmentDriverChecklistMembersInjector implements g_2<FragmentDriverChecklist> {
  private final c_2<AppSettings> configProvider;

  private final c_2<ChecklistRepo> repoChecklistsProvider;

  public FragmentDriverChecklistMembersInjector(c_2<AppSettings> configProvider,
      c_2<ChecklistRepo> repoChecklistsProvider) {
    this.configProvider = configProvider;
    this.repoChecklistsProvider = repoChecklistsProvider;
  }

  public static g_2<FragmentDriverChecklist> create(
      c_2<AppSettings> configProvider, c_2<ChecklistRepo> repoChecklistsProvider) {
    return new FragmentDriverChecklistMembersInjector(configProvider, repoChecklistsProvider);
  }

  /**
   * Each call pulls a new get() from both providers, config before repoChecklists.
   */
  @Override
  public void a(FragmentDriverChecklist instance) {
    injectConfig(instance, configProvider.get());
    injectRepoChecklists(instance, repoChecklistsProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist.config")
  public static void injectConfig(FragmentDriverChecklist instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * The string must equal the real field path and must track any rename.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist.repoChecklists")
  public static void injectRepoChecklists(FragmentDriverChecklist instance,
      ChecklistRepo repoChecklists) {
    instance.repoChecklists = repoChecklists;
  }
}
