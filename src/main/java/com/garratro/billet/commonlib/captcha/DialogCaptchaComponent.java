/*
 * Entry point in the singleton component that exposes inject for DialogCaptcha;
 * HiltCaptchaFragmentBase casts its component to this interface to fill the fragment's fields.
 */
package com.garratro.billet.commonlib.captcha;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DialogCaptcha.class)
@GeneratedEntryPoint
public interface DialogCaptchaComponent {
    void inject(DialogCaptcha dialogCaptcha);
}
