/*
 * Finds the binding classes by listing compiled class files under classes/ for the two binding
 * packages. It loads each top-level class and keeps those that implement ViewBinding and declare a
 * static inflate(LayoutInflater). Each kept class is inflated with an AppTheme-themed inflater.
 * Failures are collected instead of thrown, so one run reports every failing binding together with
 * the count that inflated.
 */
package com.garratro.billet.clientv2.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every view binding class of both modules inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class EveryBindingInflatesTest {

    @Test
    public void everyBindingInflates() throws Exception {
        // The theme wrapper lets layouts that refer to theme attributes resolve them while
        // inflating.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                com.garratro.billet.clientv2.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String pkg : new String[] {"com/garratro/billet/clientv2/databinding", "com/garratro/billet/commonlib/databinding"}) {
            File dir = new File("classes/" + pkg);
            for (String name : dir.list()) {
                // Nested classes (with "$") and non-class files are skipped. Taking off six
                // characters removes ".class" to form the class name.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                if (!ViewBinding.class.isAssignableFrom(c)) continue;
                Method inflate;
                try {
                    inflate = c.getMethod("inflate", LayoutInflater.class);
                } catch (NoSuchMethodException e) {
                    // Bindings without a one-argument inflate(LayoutInflater) are skipped instead
                    // of counted as failures.
                    continue;
                }
                try {
                    // The method is static, so the receiver is null. InvocationTargetException
                    // wraps whatever inflate threw, and its cause is what gets recorded.
                    inflate.invoke(null, inflater);
                    inflated++;
                } catch (InvocationTargetException e) {
                    failed.add(c.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        assertTrue(inflated + " inflated; failed " + failed.size() + ":\n" + String.join("\n", failed), failed.isEmpty());
    }
}
