package com.garratro.billet.clientv2.finder.book;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * Hilt_DialogNewBookRequest.inject() casts its component to this type, so the dialog's fields can
 * only be filled through this method.
 */
@InstallIn({c_2.class})
@a_2(
        topLevelClass = DialogNewBookRequest.class
)
@e_2
public interface DialogNewBookRequestInjector {
    void injectDialogNewBookRequest(DialogNewBookRequest dialog);
}
