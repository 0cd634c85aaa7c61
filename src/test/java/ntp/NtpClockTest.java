/*
 * Drives NtpClient.createClock against a BackendServer that answers SNTP on a port of its own.
 * Each listener callback is recorded as a string in events, so the exact order can be compared. A
 * successful sync must report start then success and give a time within five seconds of the system
 * clock. A host with no responder must report start then error, and sync returns false. The After
 * method stops whichever server is still running.
 */
package ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.dd.data.utils.NtpSyncListener;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.backend.BackendServer;

/** Server time over SNTP from the backend stand-in's responder. */
@RunWith(RobolectricTestRunner.class)
public class NtpClockTest {
    private BackendServer server;
    /**
     * JUnit makes a new instance for each test, so each test sees only its own callbacks.
     */
    private final List<String> events = new ArrayList<>();

    private final NtpSyncListener listener = new NtpSyncListener() {
        @Override public void onSyncStart(@NotNull String host) { events.add("start " + host); }
        @Override public void onSyncSuccess(long tickDelta, long timeMs) { events.add("success"); }
        @Override public void onSyncError(@NotNull String host, @NotNull Throwable throwable) { events.add("error " + host); }
    };

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void syncTakesTheTimeFromTheServer() throws Exception {
        server = BackendServer.start(0);
        // The clock is aimed at the server's separate SNTP port, given as host:port.
        String host = "127.0.0.1:" + server.ntpPort();
        NtpClock clock = NtpClient.createClock(ApplicationProvider.getApplicationContext(), listener, Collections.singletonList(host));
        assertTrue(clock.sync());
        assertEquals(Arrays.asList("start " + host, "success"), events);
        // Both times come from the same machine, so five seconds leaves room for the round trip
        // and test overhead.
        assertTrue(Math.abs(clock.currentTimeMs() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void aServerThatDoesNotAnswerGivesAnErrorAndNoTime() throws Exception {
        server = BackendServer.start(0);
        String dead = "127.0.0.1:" + server.port(); // nothing answers SNTP here once stopped
        // Stopping before the sync leaves nothing answering there. server is set to null so the
        // After method does not stop it a second time.
        server.stop();
        server = null;
        NtpClock clock = NtpClient.createClock(ApplicationProvider.getApplicationContext(), listener, Collections.singletonList(dead));
        assertFalse(clock.sync());
        assertEquals(Arrays.asList("start " + dead, "error " + dead), events);
    }
}
