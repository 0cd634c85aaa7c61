/*
 * Gives activities Hilt injection. The constructor registers a context-available listener that
 * injects once, onCreate then attaches a saved-state holder from the component manager, and
 * onDestroy clears it. The component manager is made lazily under a lock on a volatile field, so
 * every caller gets the same manager. Injection goes through the ActivityBaseInjector entry point
 * with this activity cast to ActivityBase, so a subclass must be of that type or the cast throws
 * ClassCastException.
 */
package com.garratro.billet.commonlib;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects its members from the Hilt component once a context is available.
 */
public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{

    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; both constructors register
     * the injecting listener, so every subclass gets injection whichever one it calls.
     */
    HiltBaseActivity()
    {
        registerInjectListener();
    }

    HiltBaseActivity(int contentLayoutId)
    {
        super(contentLayoutId);
        registerInjectListener();
    }

    private void registerInjectListener()
    {
        // ComponentActivity dispatches this event inside its onCreate, so fields are injected by
        // the time a subclass's super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandle()
    {
        // Runs only when the application is a GeneratedComponentManager. Otherwise savedStateHandleHolder stays null,
        // which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager)
        {
            // An invalid holder is given the activity's default view model creation extras; a
            // holder that is already valid keeps its own.
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid())
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Override this method to change the {@link ActivityComponentManager} for this activity.
     */
    protected ActivityComponentManager createComponentManager()
    {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager()
    {
        // The null check runs again inside the lock, so two threads racing here still create only
        // one manager.
        if (componentManager == null)
            synchronized (componentManagerLock)
            {
                if (componentManager == null)
                    componentManager = createComponentManager();
            }
        return componentManager;
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the members once; called when the context becomes available.
     */
    protected void inject()
    {
        // The flag makes any later context-available event a no-op, so fields are injected once
        // per activity instance.
        if (!injected)
        {
            injected = true;
            ((ActivityBaseInjector) generatedComponent()).inject((ActivityBase) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point injection has happened and getApplication
        // returns the Application.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (savedStateHandleHolder != null)
            savedStateHandleHolder.clear();
    }
}
