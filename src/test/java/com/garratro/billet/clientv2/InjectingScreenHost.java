package com.garratro.billet.clientv2;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A ScreenHost for a Hilt screen whose fragment entry point the app's Dagger component does not
 * list yet: the fragment component it hands out also answers that entry point, filling the screen
 * through the screen's own members injector (given by the test). Everything else is the app's
 * component.
 */
public class InjectingScreenHost extends ScreenHost {
    static final java.util.Map<Class<?>, Consumer<Object>> injectors = new java.util.LinkedHashMap<>();
    private Object component;

    /** Adds an entry point a screen's Hilt base asks for and how that screen is filled. */
    public static void inject(Class<?> screenEntryPoint, Consumer<Object> membersInjector) {
        injectors.put(screenEntryPoint, membersInjector);
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            Object real = super.generatedComponent();
            component = proxy(real, java.util.List.of(FragmentComponentManager.FragmentComponentBuilderEntryPoint.class), (p, m, a) ->
                    m.getName().equals("fragmentComponentBuilder") ? builder(
                            ((FragmentComponentManager.FragmentComponentBuilderEntryPoint) real).fragmentComponentBuilder())
                            : call(real, m, a));
        }
        return component;
    }

    private static FragmentComponentBuilder builder(FragmentComponentBuilder real) {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                real.fragment(fragment);
                return this;
            }

            @Override
            public FragmentComponent build() {
                Object built = real.build();
                return (FragmentComponent) proxy(built, injectors.keySet(), (p, m, a) -> {
                    if (injectors.containsKey(m.getDeclaringClass())) {
                        injectors.get(m.getDeclaringClass()).accept(a[0]);
                        return null;
                    }
                    return call(built, m, a);
                });
            }
        };
    }

    private static Object call(Object target, java.lang.reflect.Method m, Object[] a) throws Throwable {
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Object proxy(Object real, java.util.Collection<Class<?>> extra, InvocationHandler handler) {
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> c = real.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) types.add(i);
        }
        types.addAll(extra);
        return Proxy.newProxyInstance(InjectingScreenHost.class.getClassLoader(), types.toArray(new Class<?>[0]), handler);
    }
}
