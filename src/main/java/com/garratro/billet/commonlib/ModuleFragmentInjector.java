package com.garratro.billet.commonlib;

import dagger.hilt.InstallIn;

import app.hilt.c_2;

import p4.a_2;

import r4.e_2;

/**
 * Entry point that injects the fields of FragmentBInjector, the top-level class named below.
 */
@InstallIn(c_2.class)
@a_2(
    topLevelClass = FragmentBInjector.class
)
@e_2
public interface ModuleFragmentInjector {
  void injectFragmentBInjector(FragmentBInjector fragmentBInjector);
}
