/*
 * Entry point installed in Hilt's FragmentComponent; Hilt_DialogNewBookRequest casts the dialog's
 * component to this interface and calls injectDialogNewBookRequest to set its fields.
 */
package com.garratro.billet.clientv2.finder.book;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
        topLevelClass = DialogNewBookRequest.class
)
@GeneratedEntryPoint
public interface DialogNewBookRequestInjector {
    void injectDialogNewBookRequest(DialogNewBookRequest dialog);
}
