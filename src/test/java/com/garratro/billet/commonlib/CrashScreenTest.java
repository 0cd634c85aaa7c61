package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garratro.billet.clientv2.MainScreenRig;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * With the app running from its launcher: an exception nobody catches reaches the handler the
 * app installs at start, which opens the crash screen with the saved app name; the screen's send
 * button mails the report with the zipped audit log to the city's support address, naming the
 * signed-in login but not its password. The app then ends its process, which a
 * security manager turns into an exception here.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {
    private MainScreenRig rig;

    @Before
    @SuppressWarnings("removal")
    public void start() throws Exception {
        rig = new MainScreenRig();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void stop() {
        System.setSecurityManager(null);
        rig.stop();
    }

    @Test
    public void aThrownExceptionOpensTheCrashScreenWhichMailsTheAuditLog() throws Exception {
        rig.launch();
        rig.applyCity(java.util.Map.of("supportEmail", "help@example.org"));
        rig.entry.getSessionStore().setQuery(BackendServer.DEMO_LOGIN);
        rig.entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        BilletApp.saveCrashValues("Billet", "5.18");
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        }
        Intent sent = shadowOf(rig.app).getNextStartedActivity();
        assertEquals(ActivityCrash.class.getName(), rig.app.getPackageManager().resolveActivity(sent, 0).activityInfo.name);

        ActivityCrash crash = Robolectric.buildActivity(ActivityCrash.class, sent).setup().get();
        assertEquals("Billet", ((TextView) crash.findViewById(R.id.messageView)).getText().toString());
        try {
            crash.findViewById(R.id.sendButton).performClick();
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        }
        Intent chooser = shadowOf(crash).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertNotNull("no audit log attached", mail.getParcelableExtra(Intent.EXTRA_STREAM));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(BackendServer.DEMO_LOGIN));
        assertFalse("password mailed: " + body, body.contains(BackendServer.DEMO_PASSWORD));
    }
}
