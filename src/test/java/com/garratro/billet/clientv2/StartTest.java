package com.garratro.billet.clientv2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void applicationStarts() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app + " " + app.getApplicationInfo().className + " " + app.getPackageName() + " " + app.getString(R.string.app_name) + " " + System.getProperty("robolectric.manifest") + " " + Thread.currentThread().getContextClassLoader().getResource("com/android/tools/test_config.properties"), app instanceof AppMain);
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        assertNotNull(entry.getConfig());
        assertNotNull(entry.getLocalSettings());
    }
}
