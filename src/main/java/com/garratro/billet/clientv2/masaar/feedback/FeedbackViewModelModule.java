/*
 * Registers DialogFeedbackViewModel with Hilt through two map entries keyed by its class. The
 * ViewModelComponent module maps the key to an injected instance. The ActivityRetainedComponent
 * module adds the key to the HiltViewModelMap key set, so Hilt's fragment factory can recognise
 * the class as one it builds.
 */
package com.garratro.billet.clientv2.masaar.feedback;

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
        topLevelClass = DialogFeedbackViewModel.class
)
public final class FeedbackViewModelModule {
    private FeedbackViewModelModule() {}

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {}

        @dagger.multibindings.LazyClassKey(DialogFeedbackViewModel.class)
        @IntoMap
        @Binds
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(DialogFeedbackViewModel hiltViewModel);
    }
    
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {}

        @Provides
        @IntoMap
        @HiltViewModelMap.KeySet
        @dagger.multibindings.LazyClassKey(DialogFeedbackViewModel.class)
        public static boolean provideKey() {
            // The value is always true; only the key's presence in the set matters.
            return true;
        }
    }
}
