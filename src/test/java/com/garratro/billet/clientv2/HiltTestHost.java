package com.garratro.billet.clientv2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * An activity with the app's activity component, standing where the app's own screen opens a
 * Hilt dialog (the fragment gets its members from the app's Dagger component).
 */
public class HiltTestHost extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private ActivityComponentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ActivityComponentManager componentManager() {
        if (manager == null) manager = new ActivityComponentManager(this);
        return manager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** Starts a host of the given class and shows the dialog in it. */
    public static <H extends HiltTestHost> H show(Class<H> host, DialogFragment dialog) throws InterruptedException {
        H activity = Robolectric.buildActivity(host).setup().get();
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        WalletBackend.idleUntil(() -> dialog.getView() != null);
        return activity;
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
