package com.garratro.billet.clientv2;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A ScreenHost (the main screen's host contract) for screens whose Hilt entry point the app's
 * Dagger component does not join yet: the fragment component built for this activity is the app's own, and it also answers those
 * entry points, running the screen's own members injector (inject) with the app's bindings.
 */
public abstract class JoinedScreenHost extends ScreenHost {
    private Object activityComponent;

    /** The screens' entry-point interfaces (their inject(X) methods come to inject). */
    protected abstract List<Class<?>> screenComponents();

    /** Fills the screen's injected fields, through its own members injector. */
    protected abstract void inject(Object screen);

    @Override
    public Object generatedComponent() {
        if (activityComponent == null) {
            Object real = super.generatedComponent();
            activityComponent = proxy(real, List.of(FragmentComponentManager.FragmentComponentBuilderEntryPoint.class),
                    (m, args) -> m.getName().equals("fragmentComponentBuilder")
                            ? builder(((FragmentComponentManager.FragmentComponentBuilderEntryPoint) real).fragmentComponentBuilder())
                            : null);
        }
        return activityComponent;
    }

    private Object builder(FragmentComponentBuilder real) {
        return Proxy.newProxyInstance(real.getClass().getClassLoader(), new Class<?>[]{FragmentComponentBuilder.class},
                (p, m, args) -> {
                    if (m.getName().equals("fragment")) {
                        real.fragment((Fragment) args[0]);
                        return p;
                    }
                    return proxy(real.build(), screenComponents(), (sm, sargs) -> {
                        inject(sargs[0]);
                        return Boolean.TRUE;
                    });
                });
    }

    private interface Handler {
        /** A non-null answer handles the call; null passes it to the real component. */
        Object handle(Method m, Object[] args) throws Exception;
    }

    private static Object proxy(Object real, List<Class<?>> extra, Handler handler) {
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> c = real.getClass(); c != null; c = c.getSuperclass()) collect(c, types);
        types.addAll(extra);
        return Proxy.newProxyInstance(real.getClass().getClassLoader(), types.toArray(new Class<?>[0]), (p, m, args) -> {
            if (extra.contains(m.getDeclaringClass())) {
                Object answer = handler.handle(m, args);
                if (answer != null) return answer == Boolean.TRUE && m.getReturnType() == void.class ? null : answer;
            }
            try {
                return m.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    private static void collect(Class<?> c, Set<Class<?>> into) {
        for (Class<?> i : c.getInterfaces()) {
            if (into.add(i)) collect(i, into);
        }
    }

    /** For screenComponents(). */
    protected static List<Class<?>> of(Class<?>... components) {
        return Arrays.asList(components);
    }
}
