/*
 * Dagger Factory that builds a CaptchaViewModel from a RemoteConfigSource provider. Each get call
 * draws a source and constructs a new view model through newInstance, so nothing is cached here.
 * newInstance can also be called directly with a source already in hand.
 */
package com.garratro.billet.commonlib.captcha;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.data.RemoteConfigSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CaptchaApiFactory implements Factory<CaptchaViewModel> {
  private final Provider<RemoteConfigSource> captchaApiProvider;

  public CaptchaApiFactory(Provider<RemoteConfigSource> captchaApiProvider) {
    this.captchaApiProvider = captchaApiProvider;
  }

  @Override
  public CaptchaViewModel get() {
    return newInstance(captchaApiProvider.get());
  }

  public static CaptchaApiFactory create(Provider<RemoteConfigSource> captchaApiProvider) {
    return new CaptchaApiFactory(captchaApiProvider);
  }

  public static CaptchaViewModel newInstance(RemoteConfigSource captchaApi) {
    return new CaptchaViewModel(captchaApi);
  }
}
