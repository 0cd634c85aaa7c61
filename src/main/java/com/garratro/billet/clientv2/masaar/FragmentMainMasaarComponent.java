/*
 * Singleton-level entry point whose inject method sets FragmentMainMasaar's fields, drawing on
 * bindings available in SingletonComponent.
 */
package com.garratro.billet.clientv2.masaar;

import dagger.hilt.InstallIn;

import dagger.hilt.components.SingletonComponent;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = FragmentMainMasaar.class
)
@GeneratedEntryPoint
public interface FragmentMainMasaarComponent {
  void inject(FragmentMainMasaar fragmentMainMasaar);
}
