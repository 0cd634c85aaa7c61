package com.garratro.billet.clientv2.charts;

import dagger.hilt.InstallIn;

import app.hilt.c_2;
import p4.a_2;
import r4.e_2;

@e_2
@InstallIn(c_2.class)
@a_2(
        topLevelClass = DialogChartEvents.class
)
public interface DialogChartEventsInjector {
  /**
   * HiltDialogChartEventsBase casts its component to this type, so the component must implement
   * it.
   */
  void inject(DialogChartEvents busComponent);
}
