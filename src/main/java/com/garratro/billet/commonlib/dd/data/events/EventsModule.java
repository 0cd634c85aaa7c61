package com.garratro.billet.commonlib.dd.data.events;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs {@link EventsModule2} into the Hilt components.
 */
@Module(includes = EventsModule2.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@OriginatingElement(topLevelClass = EventsModule2.class)
public final class EventsModule {
}
