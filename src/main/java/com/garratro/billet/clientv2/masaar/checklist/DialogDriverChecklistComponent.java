package com.garratro.billet.clientv2.masaar.checklist;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

@InstallIn(c_2.class)
@p4.a_2(topLevelClass = DialogDriverChecklist.class)
@r4.e_2
public interface DialogDriverChecklistComponent {
  void injectDialogDriverChecklist(DialogDriverChecklist dialogDriverChecklist);
}
