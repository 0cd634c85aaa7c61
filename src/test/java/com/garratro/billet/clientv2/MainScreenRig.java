package com.garratro.billet.clientv2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.data.Host;
import app.di.AppComponentEntryPoint;
import com.garratro.billet.clientv2.control.navigation.NavigationItemView;
import com.garratro.billet.commonlib.ActivityBase;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.model.ItemType;
import dagger.hilt.android.EntryPointAccessors;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.backend.BackendServer;

/**
 * The app as a user meets it, for the tests of its jobs: the manifest's Application, the backend
 * stand-in up, the launcher ActivitySplash; {@link #signedIn()} goes on from the step after the
 * integrity check (which stays in force) to the main screen, and {@link #open} taps a drawer item.
 */
public class MainScreenRig {
    static {
        // As on a device, Retrofit hands the legacy ApiClient's answers to the main thread (it
        // picks its Android platform by this property); the screens update their views on them.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public final Application app = ApplicationProvider.getApplicationContext();
    public final AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
    public final BackendServer server;
    public ActivityBase activity;
    /** The launcher's controller: it follows the activity through recreations (a night mode change). */
    public org.robolectric.android.controller.ActivityController<ActivitySplash> launcher;

    public MainScreenRig() throws Exception {
        server = BackendServer.start(0);
        entry.getLocalSettings().setHostUrl(server.baseUrl());
        // The legacy client is a static: one left from an earlier test points at that test's stand-in.
        if (com.garratro.billet.commonlib.transport.retrofit.ApiClient.isCreated()) com.garratro.billet.commonlib.transport.retrofit.ApiClient.getInstance().clearInstance();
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
        // Robolectric installs none of the manifest's content providers; a device's start runs
        // Firebase's, which sets up the app's FirebaseApp (the push token calls need it), and ML Kit's (the scanners).
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                app.getPackageName() + ".firebaseinitprovider");
        // What ML Kit's provider runs, once per process (its components from the manifest's discovery service).
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app);
    }

    public void stop() {
        server.stop();
    }

    /** Starts the launcher; the start chain runs up to the language screen. */
    public ActivityBase launch() throws Exception {
        launcher = Robolectric.buildActivity(ActivitySplash.class).setup();
        activity = launcher.get();
        await(f -> f instanceof FragmentLanguage);
        return activity;
    }

    /** The seeded user, signed in with a PIN, from the step after the integrity check to the main screen. */
    public FragmentMain signedIn() throws Exception {
        launch();
        entry.getSessionStore().setQuery(BackendServer.DEMO_LOGIN);
        entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        entry.getLocalSettings().setCountryCode("XX");
        entry.getLocalSettings().setCityName("Demo");
        entry.getLocalSettings().setPinEnabled(true);
        afterIntegrity();
        return (FragmentMain) await(f -> f instanceof FragmentMain);
    }

    /** Taps the main screen's drawer item and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T open(ItemType item, Class<T> screen) throws Exception {
        FragmentMain main = (FragmentMain) activity.getCurrentFragment();
        assertTrue("no drawer item " + item, tap(find(main.requireView(), item)));
        return (T) awaitChild(main, screen::isInstance);
    }

    /** The drawer's item rows under v, in order (a social link's row has no item type: it opens another app). */
    public static void drawerItems(View v, List<NavigationItemView> out) {
        if (v instanceof NavigationItemView) {
            try {
                ((NavigationItemView) v).getType();
                out.add((NavigationItemView) v);
            } catch (kotlin.UninitializedPropertyAccessException socialLink) {
                // not an item
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) drawerItems(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The text view in this view's tree that shows this text, or null. */
    public static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View v, ItemType item) {
        if (v instanceof NavigationItemView && ((NavigationItemView) v).getType() == item) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), item);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The step the integrity check's success leads to: the project configuration of the project
     * name (the location's url, else the server address), then the update check; without a name
     * the update check at once.
     */
    public void afterIntegrity() throws Exception {
        String project = entry.getConfig().getCityHost();
        java.lang.reflect.Method next = project == null ? ActivityBase.class.getDeclaredMethod("checkForUpdates")
                : ActivityBase.class.getDeclaredMethod("loadProjectConfig", String.class);
        next.setAccessible(true);
        if (project == null) next.invoke(activity); else next.invoke(activity, project);
    }

    /** Runs the main looper on (its clock too) until the current screen matches. */
    public Fragment await(Predicate<Fragment> match) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            Fragment f = activity.getCurrentFragment();
            if (f != null && match.test(f) && f.getView() != null) return f;
            Thread.sleep(50);
        }
        throw new AssertionError("screen not reached; current: " + activity.getCurrentFragment());
    }

    /** As {@link #await}, for a screen shown inside another (the main screen's pages, dialogs). */
    public Fragment awaitChild(Fragment parent, Predicate<Fragment> match) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (match.test(f) && (f.getView() != null || (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null))) return f;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("screen not reached in " + parent + ": " + parent.getChildFragmentManager().getFragments());
    }

    /** The stand-in's bank page completes the check; its redirect back goes to the payment dialog's web view. */
    public static void passBankPage(com.garratro.billet.commonlib.DialogWebPayment payment) throws java.io.IOException {
        android.webkit.WebView page = com.garratro.billet.commonlib.databinding.DialogBannerBinding.bind(payment.requireView()).webView;
        java.net.HttpURLConnection bank = (java.net.HttpURLConnection) new java.net.URL(payment.requireArguments().getString("ARG_URL")).openConnection();
        bank.setInstanceFollowRedirects(false);
        String back = bank.getHeaderField("Location");
        bank.disconnect();
        org.junit.Assert.assertNotNull("the bank sends the user back", back);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(back); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
    }

    /** The network threads' answers come back on the main looper; the app also posts delayed steps. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Taps a control: the view itself or the first descendant that takes clicks (the app's buttons wrap theirs). */
    public static void click(Fragment screen, int id) {
        assertTrue(tap(screen.requireView().findViewById(id)));
    }

    public static boolean tap(View v) {
        if (v == null) return false;
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (tap(g.getChildAt(i))) return true;
        }
        return false;
    }

    public void screenshot(File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * As {@link #signedIn()}, with the city chosen first as a new install chooses it (the location
     * screen's first city): the screens that read the city's params and routes need it.
     */
    public FragmentMain signedInInCity() throws Exception {
        return (FragmentMain) signedInInCity(FragmentMain.class);
    }

    /** The drop-down inside a labelled spinner, as the user touches it. */
    public static android.widget.Spinner spinnerIn(View view) {
        if (view instanceof android.widget.Spinner) return (android.widget.Spinner) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The location screen's next, once the cities have come from the stand-in and one is chosen. */
    public void chooseCity() throws InterruptedException {
        Fragment location = await(f -> f instanceof com.garratro.billet.commonlib.FragmentLocation);
        idleUntil(() -> ((com.garratro.billet.commonlib.control.SpinnerNameIdEntity) location.requireView().findViewById(R.id.location_city)).getItem() != null);
        click(location, R.id.btn_next);
    }

    /** Runs the main looper while the network and worker threads go on, until done holds (10 s at most). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
    }

    /** Taps the main screen's drawer item, for the items that run an action rather than open a screen. */
    public void tapItem(ItemType item) {
        assertTrue("no drawer item " + item, tap(find(activity.getCurrentFragment().requireView(), item)));
        idle();
    }

    /**
     * Applies the stand-in's Northport with these params as the location screen's choice applies a
     * city (ActivityBase.applyLocation): the configuration's location and the settings it carries.
     */
    public void applyCity(java.util.Map<String, String> params) {
        app.data.CountryAndCity country = new app.data.CountryAndCity(
                1, "Demoland", "DL", false, "Demoland", java.util.Map.of(), null);
        app.data.CountryAndCity city = new app.data.CountryAndCity(
                11, "Northport", "DL", true, "Northport", params, null);
        entry.getConfig().setLocation(app, country, city);
        com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country, city);
    }

    /**
     * As {@link #signedInInCity()}, for the variant whose BilletApp flag the test has set: the
     * start goes on to that variant's main screen (Masaar's language screen: its English button).
     */
    public Fragment signedInInCity(Class<? extends Fragment> main) throws Exception {
        launcher = Robolectric.buildActivity(ActivitySplash.class).setup();
        activity = launcher.get();
        Fragment language = await(f -> f instanceof FragmentLanguage || f instanceof com.garratro.billet.commonlib.language.FragmentLanguageMasaar);
        click(language, language instanceof FragmentLanguage ? R.id.f_language_next : R.id.btn_english);
        chooseCity();
        await(f -> f instanceof com.garratro.billet.commonlib.ErrorFragment);
        entry.getSessionStore().setQuery(BackendServer.DEMO_LOGIN);
        entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        entry.getLocalSettings().setPinEnabled(true);
        afterIntegrity();
        return await(main::isInstance);
    }

    /** The row of a list (a variant's drawer) that shows this title, for a tap. */
    public static View rowTitled(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) row).getChildCount(); j++) {
                    View v = ((ViewGroup) row).getChildAt(j);
                    if (v instanceof android.widget.TextView && title.contentEquals(((android.widget.TextView) v).getText())) return row;
                }
            }
        }
        throw new AssertionError("no row " + title);
    }
}
