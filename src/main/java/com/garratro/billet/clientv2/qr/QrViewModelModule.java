package com.garratro.billet.clientv2.qr;

import E4.d_2;
import E4.f_2;

import androidx.lifecycle.x0_2;

import dagger.hilt.e_2;

import app.annotation2.i_2;

@p4.a_2(
        topLevelClass = QrTagViewModel.class
)
public final class QrViewModelModule {
    private QrViewModelModule() {
    }

    @f4.h_2
    @e_2(h4.b_2.class)
    public static final class QrFlagModule {
        @d_2
        @f_2(QrTagViewModel.class)
        @i_2
        @dagger.hilt.android.internal.lifecycle.f_2.a_2
        public static boolean provideActivated() {
            // Constant true. ProvidedActivatedFlagFactory returns this value unchanged.
            return true;
        }

        private QrFlagModule() {
        }
    }

    @f4.h_2
    @e_2(
            h4.f_2.class
    )
    public abstract static class QrViewModelBindingModule {
        @d_2
        @f_2(QrTagViewModel.class)
        @f4.a_2
        @dagger.hilt.android.internal.lifecycle.f_2
        public abstract x0_2 bindViewModel(QrTagViewModel viewModel);

        private QrViewModelBindingModule() {
        }
    }
}
