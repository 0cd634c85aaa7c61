package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J8: the app installs its crash handler when it starts, and the intent the handler sends opens
 * the crash screen with the saved app name.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    @Test
    public void theAppInstallsItsCrashHandlerAtStart() {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof BilletApp);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertNotNull(handler);
        // The handler is BilletApp's own method reference, a lambda class declared by BilletApp.
        assertTrue(handler.getClass().getName(), handler.getClass().getName().startsWith(BilletApp.class.getName()));
    }

    @Test
    public void theCrashIntentOpensTheCrashScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        BilletApp.saveCrashValues("Billet", "5.18");

        // Built as onUncaughtException builds it.
        Intent intent = new Intent();
        intent.setAction("com.saptco.android.afch.dialog.crash");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BilletApp.KEY_APP_NAME, "Billet");
        intent.putExtra(BilletApp.KEY_VERSION_NAME, "5.18");

        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity declared for the crash action", resolved);
        assertEquals(ActivityCrash.class.getName(), resolved.activityInfo.name);

        ActivityController<ActivityCrash> controller = Robolectric.buildActivity(ActivityCrash.class, intent).setup();
        TextView message = controller.get().findViewById(R.id.messageView);
        assertEquals("Billet", message.getText().toString());
    }
}
