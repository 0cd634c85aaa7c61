package com.garratro.billet.commonlib.dd.data.events;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installs {@link EventsModule} into the Hilt components.
 */
@Module(includes = EventsModule.class)
@InstallIn({dagger.hilt.android.components.FragmentComponent.class, dagger.hilt.android.components.ViewModelComponent.class})
@OriginatingElement(topLevelClass = EventsModule.class)
public final class HiltWrapper_EventsModule {
}
