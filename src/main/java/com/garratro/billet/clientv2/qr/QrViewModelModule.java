/*
 * Registers QrTagViewModel with Hilt's view-model support through two nested modules. In the
 * activity-retained component, the first puts a true entry into the Hilt view-model key set under
 * the view model's class. In the view-model component, the second binds the view model into the
 * Hilt view-model map under the same key.
 */
package com.garratro.billet.clientv2.qr;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = QrTagViewModel.class
)
public final class QrViewModelModule {
    private QrViewModelModule() {
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class QrFlagModule {
        /**
         * Only the key matters here; the true value marks QrTagViewModel as a Hilt view model in
         * the key set.
         */
        @IntoMap
        @LazyClassKey(QrTagViewModel.class)
        @Provides
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static boolean provideActivated() {
            return true;
        }

        private QrFlagModule() {
        }
    }

    @dagger.Module
    @InstallIn(
            dagger.hilt.android.components.ViewModelComponent.class
    )
    public abstract static class QrViewModelBindingModule {
        /**
         * Both modules use the same LazyClassKey, and it must stay the same in both, so that Hilt
         * finds a map binding for any class listed in the key set.
         */
        @IntoMap
        @LazyClassKey(QrTagViewModel.class)
        @dagger.Binds
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(QrTagViewModel viewModel);

        private QrViewModelBindingModule() {
        }
    }
}
