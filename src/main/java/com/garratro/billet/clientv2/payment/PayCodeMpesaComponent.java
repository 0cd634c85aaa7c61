/*
 * Entry point installed in the fragment component, with one method that injects the fields of a
 * DialogPayCodeMpesa.
 */
package com.garratro.billet.clientv2.payment;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = DialogPayCodeMpesa.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PayCodeMpesaComponent {
    void inject(DialogPayCodeMpesa injectedFragment);
}
