/*
 * Gives a DialogUserQuizMasaar its config and repoChecklist fields. The providers are captured at
 * construction, either directly or through create. Each injectMembers call takes one value from
 * each provider and passes it to a static setter that assigns the field. The setters also work on
 * their own for setting one field. They write the fields directly, so those fields need package or
 * wider visibility.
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
public final class DialogUserQuizMasaarMembersInjector implements MembersInjector<DialogUserQuizMasaar> {
  private final Provider<AppSettings> configProvider;

  private final Provider<ChecklistRepo> repoChecklistProvider;

  public DialogUserQuizMasaarMembersInjector(Provider<AppSettings> configProvider,
      Provider<ChecklistRepo> repoChecklistProvider) {
    this.configProvider = configProvider;
    this.repoChecklistProvider = repoChecklistProvider;
  }

  public static MembersInjector<DialogUserQuizMasaar> create(Provider<AppSettings> configProvider,
      Provider<ChecklistRepo> repoChecklistProvider) {
    return new DialogUserQuizMasaarMembersInjector(configProvider, repoChecklistProvider);
  }

  @Override
  public void injectMembers(DialogUserQuizMasaar instance) {
    // Config is set first. If the repository provider fails, config keeps its new value and
    // repoChecklist is left as it was. Providers are queried anew on every call.
    injectConfig(instance, configProvider.get());
    injectRepoChecklist(instance, repoChecklistProvider.get());
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar.config")
  public static void injectConfig(DialogUserQuizMasaar instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.masaar.checklist.DialogUserQuizMasaar.repoChecklist")
  public static void injectRepoChecklist(DialogUserQuizMasaar instance, ChecklistRepo repoChecklist) {
    instance.repoChecklist = repoChecklist;
  }
}
