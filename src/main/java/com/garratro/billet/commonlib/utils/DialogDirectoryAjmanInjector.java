package com.garratro.billet.commonlib.utils;

/**
 * Injection entry point for DialogDirectoryAjman; DialogDirectoryAjmanMembersInjector sets its
 * settings field.
 */
@dagger.hilt.e_2(h4.c_2.class)
@p4.a_2(topLevelClass = DialogDirectoryAjman.class)
@r4.e_2
public interface DialogDirectoryAjmanInjector {

    void inject(DialogDirectoryAjman instance);
}
