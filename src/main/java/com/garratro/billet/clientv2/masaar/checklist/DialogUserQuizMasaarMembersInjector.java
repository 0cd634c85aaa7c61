package com.garratro.billet.clientv2.masaar.checklist;

import P4.c_2;

import app.data.AppSettings;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import app.annotation2.g_2;
import repository.ChecklistRepo;

@e_2
@dagger.internal.w_2
public final class DialogUserQuizMasaarMembersInjector implements g_2<DialogUserQuizMasaar> {
  private final c_2<AppSettings> configProvider;

  private final c_2<ChecklistRepo> repoChecklistProvider;

  public DialogUserQuizMasaarMembersInjector(c_2<AppSettings> configProvider,
      c_2<ChecklistRepo> repoChecklistProvider) {
    this.configProvider = configProvider;
    this.repoChecklistProvider = repoChecklistProvider;
  }

  public static g_2<DialogUserQuizMasaar> create(c_2<AppSettings> configProvider,
      c_2<ChecklistRepo> repoChecklistProvider) {
    return new DialogUserQuizMasaarMembersInjector(configProvider, repoChecklistProvider);
  }

  /**
   * Takes a fresh get() from each provider per call, config first.
   */
  @Override
  public void a(DialogUserQuizMasaar instance) {
    injectConfig(instance, configProvider.get());
    injectRepoChecklist(instance, repoChecklistProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar.config")
  public static void injectConfig(DialogUserQuizMasaar instance, AppSettings config) {
    instance.config = config;
  }

  /**
   * Must name the actual field. Renaming repoChecklist means changing this string.
   */
  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar.repoChecklist")
  public static void injectRepoChecklist(DialogUserQuizMasaar instance, ChecklistRepo repoChecklist) {
    instance.repoChecklist = repoChecklist;
  }
}
