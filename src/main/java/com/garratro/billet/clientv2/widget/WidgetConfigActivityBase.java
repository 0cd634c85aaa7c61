package com.garratro.billet.clientv2.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link ActivityWidgetConfig}.
 */
abstract class WidgetConfigActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

    // Generated component reference
    private volatile ActivityComponentManager cachedComponentManager;

    // Saved state handle holder, set up in onCreate
    private SavedStateHandleHolder componentManagerHolder;

    // Synchronization for cachedComponentManager generation
    private final Object componentLock = new Object();

    // Whether this has been injected already
    private boolean injected = false;

    /**
     * Creates the activity; injection runs once its context becomes available.
     */
    WidgetConfigActivityBase() {
        super();
        // ComponentActivity fires this listener at the start of its onCreate, so
        // ActivityWidgetConfig sees injected fields once its super.onCreate call returns.
        setupInjection();
    }

    WidgetConfigActivityBase(int contentLayoutId) {
        super(contentLayoutId);
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects the {@link ActivityWidgetConfig} members if that has not been done yet.
     */
    protected void inject() {
        // Guards against injecting twice. The plain boolean is unsynchronized, so injection must
        // stay on one thread.
        if (!injected) {
            injected = true;
            ((ActivityWidgetConfigInjector) generatedComponent())
                    .inject((ActivityWidgetConfig) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null unless the application is a GeneratedComponentManager, because only then does
        // initComponentExtras assign it.
        if (componentManagerHolder != null) {
            componentManagerHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Keeps the inherited factory as the one that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        // Hook called at most once per activity, from componentManager().
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // volatile plus the lock give double-checked creation: one manager per activity, fully
        // published to every thread that reads it.
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Passes the default view model creation extras to the saved state handle holder when the
     * application is a component manager and the holder is not yet valid.
     */
    private void initComponentExtras() {
        if (getApplication() instanceof GeneratedComponentManager) {
            componentManagerHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only while isInvalid() is true; a holder that already has extras
            // is left unchanged.
            if (componentManagerHolder.isInvalid()) {
                componentManagerHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

}
