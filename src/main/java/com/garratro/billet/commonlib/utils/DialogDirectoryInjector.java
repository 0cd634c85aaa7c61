package com.garratro.billet.commonlib.utils;

/**
 * Injection entry point for DialogDirectory; DialogDirectoryMembersInjector sets its settings
 * field.
 */
@dagger.hilt.e_2(h4.c_2.class)
@p4.a_2(topLevelClass = DialogDirectory.class)
@r4.e_2
public interface DialogDirectoryInjector {

    void inject(DialogDirectory instance);
}
