/*
 * Feeds pushes to the app's MessagingService, either as RemoteMessage objects or as raw messaging
 * intents, inside a MainScreenRig app. Each test then checks the posted notifications, local
 * settings and started activities. One push is a news item, whose notification opens
 * ActivitySplash in a fresh task. A share-opinion push marks an opinion as pending, and a push
 * that arrives after the session subtitle is cleared shows nothing. Under the static isSa flag,
 * the main screen shows the city's ad alert, whose button offers the link in a chooser.
 */
package com.garratro.billet.clientv2.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.ActivitySplash;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.IconButtonPairBinding;
import com.garratro.billet.clientv2.profileedit.FragmentMainSa;
import com.garratro.billet.clientv2.widget.DialogAdAlert;
import com.garratro.billet.commonlib.BilletApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push delivered to the app's messaging service as FCM delivers it shows its notification,
 * whose tap opens the app; the main screen (Sa) shows the configured ad alert, whose button opens
 * the advertised link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private MainScreenRig rig;
    /**
     * The notification manager whose shadow records posted notifications by id.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        notifications = rig.app.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        // isSa is static, and the ad-alert test sets it; resetting it keeps it from carrying over
        // into later tests.
        BilletApp.isSa = false;
        rig.stop();
    }

    private static RemoteMessage push(Map<String, String> data) {
        // Builds a data-only message with a fixed sender address and message id, as FCM hands one
        // to the service.
        return new RemoteMessage.Builder("100000000001@fcm.googleapis.com").setMessageId("m1").setData(data).build();
    }

    @Test
    public void aPushedNewsItemIsNotifiedAndItsTapOpensTheApp() throws Exception {
        rig.signedIn();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        // The title is a JSON map keyed by language; the assertions below expect its "en" value as
        // the notification title.
        service.onMessageReceived(push(Map.of("dataType", "ASSET", "id", "1101",
                "title", "{\"en\":\"New night route\"}", "content", "Route 10 now also runs at night.")));

        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("New night route", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Route 10 now also runs at night.", shown.extras.getString(Notification.EXTRA_TEXT));
        // The pushed id 1101 is stored as the last opened news id.
        assertEquals(Long.valueOf(1101), rig.entry.getLocalSettings().getLastOpenedNewsId());

        // Firing the content intent lets Robolectric record the activity it starts.
        shown.contentIntent.send();
        Intent opened = shadowOf(rig.app).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), opened.getComponent().getClassName());
        // Masking checks only that both task flags are set; other flags may also be present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void aShareOpinionPushAsksForAnOpinionAndPushesSignedOutAreDropped() throws Exception {
        rig.signedIn();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Intent delivered = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("dataType", "SHARE_OPINION").putExtra("google.message_id", "m2");
        // handleIntent takes the path FCM uses for a delivered intent, so the message id travels
        // as the google.message_id extra.
        service.handleIntent(delivered);
        assertTrue(rig.entry.getLocalSettings().getOpinionPending());
        // The opinion notification is posted under id 1, and its intent carries the SHARE_OPINION
        // type.
        Notification opinion = shadowOf(notifications).getNotification(1);
        assertEquals("SHARE_OPINION", shadowOf(opinion.contentIntent).getSavedIntent().getStringExtra("type"));
        assertNull("the share-opinion push shows no other notification", shadowOf(notifications).getNotification(0));

        // Clearing the session subtitle puts the app in the signed-out state, in which the next
        // push must post nothing under id 0.
        rig.entry.getSessionStore().setSubtitle("");
        service.onMessageReceived(push(Map.of("content", "Your card is blocked.")));
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void theConfiguredAdAlertShowsOnTheMainScreenAndOpensItsLink() throws Exception {
        BilletApp.isSa = true;
        // The city's ad-alert parameters use per-language keys, and the version key is remembered
        // once the alert is shown.
        Fragment first = rig.signedInInCity(FragmentMainSa.class);
        // The city's ad alert, as the location's params carry it; the main screen loads it as it
        // starts (the step after signing in).
        rig.applyCity(Map.of("adAlertEnable", "true", "adAlertTitle_en", "Try the new app", "adAlertIcon", "1004",
                "adAlertButton_en", "Get it", "adAlertVersion", "2.0", "adAlertLink_android", "https://example.com/app"));
        // startFragmentMain is private and is called through reflection so that a new main screen
        // starts and loads the applied city parameters.
        java.lang.reflect.Method start = ActivitySplash.class.getDeclaredMethod("startFragmentMain");
        start.setAccessible(true);
        start.invoke(rig.activity);
        // Waits for a main screen other than the first, the one started after the parameters were
        // applied.
        FragmentMainSa main = (FragmentMainSa) rig.await(f -> f instanceof FragmentMainSa && f != first);
        DialogAdAlert alert = (DialogAdAlert) rig.awaitChild(main, f -> f instanceof DialogAdAlert);

        IconButtonPairBinding dialog = IconButtonPairBinding.bind(alert.requireView());
        assertEquals("Try the new app", dialog.movementInfoText.getText().toString());
        assertTrue(MainScreenRig.tap(dialog.buttonBuy));
        MainScreenRig.idle();
        Intent chooser = shadowOf(rig.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a view intent whose data is the advertised link.
        assertEquals("https://example.com/app", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        // Ignored versions are kept as comma-terminated text, hence the check for "2.0,".
        assertTrue("the shown version is not offered again", rig.entry.getLocalSettings().getIgnoredAdVersions().contains("2.0,"));
    }
}
