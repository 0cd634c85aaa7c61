/*
 * Fills four fields of an existing DialogDisplayCard as its MembersInjector. One Provider is held
 * per field. injectMembers calls get() on each in the order repoEvents, config, settings, repoTags
 * and passes each result to a static setter that writes a single field. The setters need no
 * instance of this class, so one field can be set alone.
 */
package com.garratro.billet.clientv2.tags;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

@DaggerGenerated
@QualifierMetadata
public final class DialogDisplayCardInjector implements MembersInjector<DialogDisplayCard> {
  private final Provider<EventsRepository> repoEvents;

  private final Provider<AppSettings> config;

  private final Provider<UserPreferences> settings;

  private final Provider<NfcTagStore> repoTags;

  /**
   * Positional order is repoEvents, config, settings, repoTags, which differs from the order of
   * the setters below. The four Provider types are distinct, so swapping two fails at compile
   * time.
   */
  public DialogDisplayCardInjector(Provider<EventsRepository> repoEvents,
      Provider<AppSettings> config, Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    this.repoEvents = repoEvents;
    this.config = config;
    this.settings = settings;
    this.repoTags = repoTags;
  }

  public static MembersInjector<DialogDisplayCard> create(Provider<EventsRepository> repoEvents,
      Provider<AppSettings> config, Provider<UserPreferences> settings,
      Provider<NfcTagStore> repoTags) {
    return new DialogDisplayCardInjector(repoEvents, config, settings, repoTags);
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogDisplayCard.config")
  public static void injectConfig(DialogDisplayCard instance, AppSettings config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogDisplayCard.repoEvents")
  public static void injectRepoEvents(DialogDisplayCard instance, EventsRepository repoEvents) {
    instance.repoEvents = repoEvents;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogDisplayCard.repoTags")
  public static void injectRepoTags(DialogDisplayCard instance, NfcTagStore repoTags) {
    instance.repoTags = repoTags;
  }

  @InjectedFieldSignature("com.garratro.billet.clientv2.tags.DialogDisplayCard.settings")
  public static void injectSettings(DialogDisplayCard instance, UserPreferences settings) {
    instance.settings = settings;
  }

  @Override
  public void injectMembers(DialogDisplayCard instance) {
    // If one get() throws, the fields assigned before it keep their new values and the rest are
    // left unchanged.
    injectRepoEvents(instance, repoEvents.get());
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }
}
