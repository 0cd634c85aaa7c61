package com.garratro.billet.commonlib.dd.data.events;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs {@link EventsModule2} into the Hilt components.
 */
@Module(includes = EventsModule2.class)
@InstallIn({h4.c_2.class, h4.f_2.class})
@OriginatingElement(topLevelClass = EventsModule2.class)
public final class EventsModule {
}
