package com.garratro.billet.commonlib.dd.data.checklist;

import dagger.hilt.InstallIn;

import app.annotation2.h_2;

import app.hilt.f_2;

@h_2(
    includes = ChecklistModule2.class
)
@InstallIn( {
    h4.c_2.class,
    f_2.class
})
@p4.a_2(
    topLevelClass = ChecklistModule2.class
)
public final class ChecklistModule {
}
