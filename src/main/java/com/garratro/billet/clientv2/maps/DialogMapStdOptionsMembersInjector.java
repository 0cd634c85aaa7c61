package com.garratro.billet.clientv2.maps;

import p4.a_2;

/**
 * Hilt members-injection entry point that fills DialogMapStdOptions' injected fields.
 */
@r4.e_2
@dagger.hilt.InstallIn(h4.c_2.class)
@a_2(
    topLevelClass = DialogMapStdOptions.class
)
public interface DialogMapStdOptionsMembersInjector {
  void injectDialogMapStdOptions(DialogMapStdOptions dialogMapStdOptions);
}
