package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.data.Host;
import app.di.AppComponentEntryPoint;
import com.garratro.billet.commonlib.ActivityBase;
import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.FragmentCheckToken;
import com.garratro.billet.commonlib.FragmentLocation;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.backend.BackendServer;

/**
 * The start as the host runs it: the manifest's Application, then the launcher ActivitySplash with the
 * backend stand-in up (README "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private AppComponentEntryPoint entry;
    private BackendServer server;

    @Before
    public void serverUp() throws Exception {
        entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        server = BackendServer.start(0);
        entry.getLocalSettings().setHostUrl(server.baseUrl());
        // The listed host's client also at the stand-in's free port (the app finds its Basic
        // credentials by server address).
        Field field = entry.getHolder().getClass().getDeclaredField("hosts");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") List<Host> hosts = (List<Host>) field.get(entry.getHolder());
        Host listed = hosts.get(0);
        hosts.add(0, new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret()));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void serverDown() {
        server.stop();
    }

    @Test
    public void applicationStarts() {
        assertTrue(app instanceof AppMain);
        assertEquals(server.baseUrl(), entry.getConfig().getBaseUrl());
    }

    @Test
    public void startStopsAtTheIntegrityErrorScreen() throws Exception {
        ActivityBase activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        click(await(activity, f -> f instanceof FragmentLanguage), R.id.f_language_next);
        click(await(activity, f -> f instanceof FragmentLocation), R.id.btn_next);
        Fragment error = await(activity, f -> f instanceof ErrorFragment);
        assertEquals(app.getString(R.string.rootErrorText), error.requireArguments().getString("ARG_ERROR_TEXT"));
        screenshot(activity, new File("start.png").getAbsoluteFile());
    }

    @Test
    public void afterTheIntegrityCheckANewUserReachesSignIn() throws Exception {
        ActivityBase activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        await(activity, f -> f instanceof FragmentLanguage);
        afterIntegrity(activity);
        await(activity, f -> f instanceof FragmentNumberCommon);
    }

    @Test
    public void afterTheIntegrityCheckASignedInUserWithAPinReachesTheMainScreen() throws Exception {
        ActivityBase activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        await(activity, f -> f instanceof FragmentLanguage);
        entry.getSessionStore().setQuery("10000000001");
        entry.getSessionStore().setSubtitle("demo1234");
        entry.getLocalSettings().setCountryCode("XX");
        entry.getLocalSettings().setCityName("Demo");
        entry.getLocalSettings().setPinEnabled(true);
        afterIntegrity(activity);
        // The PIN screen is skipped: the stored token is checked, and its success opens the main screen.
        await(activity, f -> f instanceof FragmentCheckToken);
        await(activity, f -> f instanceof FragmentMain);
    }

    /** The step the integrity check's success leads to (no project name configured: the update check). */
    static void afterIntegrity(ActivityBase activity) throws Exception {
        java.lang.reflect.Method next = ActivityBase.class.getDeclaredMethod("checkForUpdates");
        next.setAccessible(true);
        next.invoke(activity);
    }

    /** Polls the main looper until the current screen matches (the chain runs on IO and network threads too). */
    static Fragment await(ActivityBase activity, Predicate<Fragment> match) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Fragment f = activity.getCurrentFragment();
            if (f != null && match.test(f) && f.getView() != null) return f;
            Thread.sleep(50);
        }
        throw new AssertionError("screen not reached; current: " + activity.getCurrentFragment());
    }

    /** Taps a control: the view itself or the first descendant that takes clicks (the app's buttons wrap theirs). */
    static void click(Fragment screen, int id) {
        assertTrue(tap(screen.requireView().findViewById(id)));
    }

    private static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (tap(g.getChildAt(i))) return true;
        }
        return false;
    }

    static void screenshot(ActivityBase activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
