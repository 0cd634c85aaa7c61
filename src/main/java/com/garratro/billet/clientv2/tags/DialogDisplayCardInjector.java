package com.garratro.billet.clientv2.tags;

import P4.c_2;

import app.annotation2.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.w_2;

import app.data.AppSettings;
import app.data.UserPreferences;

import events.EventsRepository;

import app.nfc.tag.NfcTagStore;

/**
 * Sets the four injected fields of DialogDisplayCard; get() is called on each source every time
 * injectMembers runs.
 */
@e_2
@w_2
public final class DialogDisplayCardInjector implements MembersInjector<DialogDisplayCard> {
  private final c_2<EventsRepository> repoEvents;

  private final c_2<AppSettings> config;

  private final c_2<UserPreferences> settings;

  private final c_2<NfcTagStore> repoTags;

  public DialogDisplayCardInjector(c_2<EventsRepository> repoEvents,
      c_2<AppSettings> config, c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    this.repoEvents = repoEvents;
    this.config = config;
    this.settings = settings;
    this.repoTags = repoTags;
  }

  /**
   * The argument order matches the constructor; repoEvents comes first here, unlike
   * ContentSubscriptionsFactory.
   */
  public static MembersInjector<DialogDisplayCard> create(c_2<EventsRepository> repoEvents,
      c_2<AppSettings> config, c_2<UserPreferences> settings,
      c_2<NfcTagStore> repoTags) {
    return new DialogDisplayCardInjector(repoEvents, config, settings, repoTags);
  }

  /**
   * The static setters assign a single field, and the annotation names which field of
   * DialogDisplayCard it is.
   */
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
    // The order is repoEvents, config, settings, then repoTags; a throwing get() leaves the later
    // fields unchanged.
    injectRepoEvents(instance, repoEvents.get());
    injectConfig(instance, config.get());
    injectSettings(instance, settings.get());
    injectRepoTags(instance, repoTags.get());
  }
}
