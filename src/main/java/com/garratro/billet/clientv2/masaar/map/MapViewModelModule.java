/*
 * Registers ViewmodelFragmentMap with Hilt through two map entries keyed by its class. The
 * ViewModelComponent module supplies the injected instance. The ActivityRetainedComponent module
 * adds the class to the HiltViewModelMap key set, which lets the default fragment factory treat it
 * as a Hilt-built view model.
 */
package com.garratro.billet.clientv2.masaar.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;

@OriginatingElement(
        topLevelClass = ViewmodelFragmentMap.class
)
public final class MapViewModelModule {
    private MapViewModelModule() {}

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @dagger.multibindings.LazyClassKey(ViewmodelFragmentMap.class)
        @IntoMap
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(ViewmodelFragmentMap hiltViewModel);
    }
    
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @dagger.multibindings.LazyClassKey(ViewmodelFragmentMap.class)
        public static boolean provideKey() {
            // The value is always true; only the key's presence in the set is read.
            return true;
        }
    }
}
