/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications. handleIntent
 * inspects the raw extras first: when the session is enabled it sets opinion flags and posts a
 * share-opinion notification. The superclass then delivers the message to onMessageReceived, which
 * drops everything while the session is disabled and otherwise routes it through dispatchMessage.
 * Asset and announcement pushes have their title and content localized from JSON maps before
 * showNewsNotification opens the splash screen. Limit pushes and plain content go through
 * showNotification with a custom layout. The general and news notifications share id 0, so each
 * replaces the last, while the share-opinion one uses id 1.
 */
package com.garratro.billet.clientv2.transport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.data.SearchHistory;
import app.data.UserPreferences;
import app.di.AppComponentEntryPoint;
import appeal.AppealPrefs;

import com.garratro.billet.clientv2.ActivitySplash;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.EntryPointAccessors;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class MessagingService extends FirebaseMessagingService {

    private final static String DATA_TYPE_ASSET = "ASSET";
    private final static String DATA_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
    private final static String DATA_TYPE_SHARE_OPINION = "SHARE_OPINION";
    private final static String KEY_CONTENT = "content";
    private static final String CODE_TRIPS = "trips";
    private static final String CODE_DAYS = "days";
    private static final String CODE_MONEY = "money";
    private static final String KEY_MESSAGE_TYPE = "messageType";
    private static final String CODE_LIMIT = "limit";
    /**
     * Same key string as KEY_ASSET_ID; which meaning applies depends on the dataType the message
     * was routed by.
     */
    private static final String KEY_ANNOUNCEMENT_ID = "id";
    private static final String KEY_DATA_TYPE = "dataType";
    private static final String KEY_ASSET_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ENTITY_TYPE = "entityType";
    private static final String KEY_QUANTITY = "quantity";
    private static final String KEY_BODY = "content";

    /**
     * Gates every push: isEnabled decides whether anything is stored or shown.
     */
    @NonNull
    private final SearchHistory session;
    @NonNull
    private final UserPreferences repository;
    @NonNull
    private final AppealPrefs opinionStore;

    /**
     * The system creates the service through this no-argument constructor, so dependencies are
     * pulled from the application's entry point instead of being injected.
     */
    public MessagingService() {
        AppComponentEntryPoint entryPoint = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class);
        session = entryPoint.getSessionStore();
        repository = entryPoint.getLocalSettings();
        opinionStore = entryPoint.getPrefsHost();
    }

    private boolean isShareOpinionMessage(@NonNull RemoteMessage message) {
        // Checks dataType, messageType and type in turn with exact, case-sensitive matching, so
        // share_opinion in lower case is not recognized here.
        if (DATA_TYPE_SHARE_OPINION.equals(message.getData().get(KEY_DATA_TYPE))) {
            return true;
        }
        if (DATA_TYPE_SHARE_OPINION.equals(message.getData().get(KEY_MESSAGE_TYPE))) {
            return true;
        }
        return DATA_TYPE_SHARE_OPINION.equals(message.getData().get("type"));
    }

    private void handleAnnouncementMessage(@NonNull RemoteMessage message) {
        String id = message.getData().get(KEY_ANNOUNCEMENT_ID);
        if (TextUtils.isEmpty(id)) {
            AuditEvent.log("log", "push announcement: no announcement id");
            return;
        }

        String title = message.getData().get(KEY_TITLE);
        String body = message.getData().get(KEY_CONTENT);
        BilletUtils.logTrace("id: " + id + ", title=" + title + ", content=" + body);

        // Either field alone is enough: the empty one is copied from the other below, so a push
        // with only content shows that text as both title and body.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            AuditEvent.log("log", "push announcement: empty content and title");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = body;
        } else if (TextUtils.isEmpty(body)) {
            body = title;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        Map<String, String> def_title = null;
        Map<String, String> def_body = null;

        // Each field may be a JSON object of per-language strings such as
        // {"en":"Sale","de":"Angebot"}; plain text like Sale is not an object, so parsing throws,
        // the map stays null and the raw text is kept.
        try {
            def_title = gson.fromJson(title, type);
        } catch (Exception ignored) {
        }

        try {
            def_body = gson.fromJson(body, type);
        } catch (Exception ignored) {
        }

        // A localized value replaces the text only when FormatHelper returns something non-empty;
        // otherwise the JSON string itself is shown.
        if (def_title != null) {
            String localized = FormatHelper.getLocalizedValue(def_title);
            if (!TextUtils.isEmpty(localized)) title = localized;
        }

        if (def_body != null) {
            String localized = FormatHelper.getLocalizedValue(def_body);
            if (!TextUtils.isEmpty(localized)) body = localized;
        }

        AuditEvent.log("log", "push announcement: Localized title: " + title + ", localized content: " + body);

        showNewsNotification(title, body);
    }

    private void handleLimitMessage(RemoteMessage message) {
        String code = message.getData().get(KEY_ENTITY_TYPE);
        if (TextUtils.isEmpty(code)) {
            BilletUtils.logTrace("Code is empty, exiting");
            return;
        }

        String amount = message.getData().get(KEY_QUANTITY);
        BilletUtils.logTrace("code: " + code);
        BilletUtils.logTrace("amount: " + amount);

        String template;
        // The code is lowercased first, so TRIPS, Trips and trips all pick msg_block_trip_count;
        // for entityType days with quantity 3, the days string is formatted with "3".
        switch (code.toLowerCase()) {
            case CODE_TRIPS:
                template = getString(R.string.msg_block_trip_count, amount);
                break;
            case CODE_DAYS:
                template = getString(R.string.msg_block_days, amount);
                break;
            case CODE_MONEY:
                template = getString(R.string.msg_block_money, amount);
                break;
            // An unrecognized entity type posts nothing.
            default:
                BilletUtils.logTrace("Unknown code: " + code);
                return;
        }

        showNotification(template);
    }

    private void handleAssetMessage(@NonNull RemoteMessage message) {
        String id = message.getData().get(KEY_ASSET_ID);
        if (TextUtils.isEmpty(id)) {
            AuditEvent.log("log", "push news: no assets id");
            return;
        }

        AuditEvent.log("log", "push: news, asset id " + id);

        String title = message.getData().get(KEY_TITLE);
        String body = message.getData().get(KEY_CONTENT);

        BilletUtils.logTrace("id: " + id + ", title=" + title + ", content=" + body);

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            AuditEvent.log("log", "push news: empty content and title");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = body;
        } else if (TextUtils.isEmpty(body)) {
            body = title;
        }

        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        Map<String, String> def_title = null;
        Map<String, String> def_body = null;

        try {
            def_title = gson.fromJson(title, type);
        } catch (Exception ignored) {
        }

        try {
            def_body = gson.fromJson(body, type);
        } catch (Exception ignored) {
        }

        if (def_title != null) {
            String localized = FormatHelper.getLocalizedValue(def_title);
            if (!TextUtils.isEmpty(localized)) title = localized;
        }

        if (def_body != null) {
            String localized = FormatHelper.getLocalizedValue(def_body);
            if (!TextUtils.isEmpty(localized)) body = localized;
        }

        AuditEvent.log("log", "push news: Localized title: " + title + ", localized content: " + body);

        // A numeric id such as "42" is stored as 42L as the last opened news id; a non-numeric id
        // fails parsing silently and the notification is still shown.
        try {
            long nid = Long.parseLong(id);
            repository.setLastOpenedNewsId(nid);
        } catch (Exception ignored) {
        }

        showNewsNotification(title, body);
    }

    private void dispatchMessage(@NonNull RemoteMessage message) {
        // Share-opinion pushes are handled in handleIntent before the superclass delivers them
        // here, so returning avoids a second notification.
        if (isShareOpinionMessage(message)) {
            BilletUtils.logTrace("----- message is SHARE_OPINION, skip here");
            return;
        }

        // dataType is compared case-insensitively here, so asset or Announcement also match, and
        // the asset check runs before the others.
        if (DATA_TYPE_ASSET.equalsIgnoreCase(message.getData().get(KEY_DATA_TYPE))) {
            AuditEvent.log("log", "new push: message news");
            handleAssetMessage(message);
            return;
        }

        if (DATA_TYPE_ANNOUNCEMENT.equalsIgnoreCase(message.getData().get(KEY_DATA_TYPE))) {
            AuditEvent.log("log", "new push: message announcement");
            handleAnnouncementMessage(message);
            return;
        }

        // Reached only when dataType names neither kind; a messageType of limit, in any case,
        // selects the limit handler.
        String messageType = message.getData().get(KEY_MESSAGE_TYPE);

        if (null != messageType) {
            if (messageType.equalsIgnoreCase(CODE_LIMIT)) {
                handleLimitMessage(message);
                return;
            }
        }

        // Last resort: any remaining push with non-empty content is shown verbatim through the
        // general notification.
        String content = message.getData().get(KEY_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            showNotification(content);
        } else {
            BilletUtils.logTrace("No message type field and no content, possible server error. Exiting");
        }
    }

    private void showNotification(@NonNull String message) {
        final String CHANNEL_ID = getString(R.string.notifications_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // No content intent is attached, so tapping this notification opens no screen.
        notificationBuilder
                .setSmallIcon(R.drawable.logo_mono)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(null);

        // The text goes into a custom layout rather than setContentText, so only the
        // notification_message view shows it.
        RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.notification_message, message);
        notificationBuilder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (null == notificationManager) {
            BilletUtils.logTrace("NotificationManager is null, cannot show notification");
            return;
        }

        int android_version = Build.VERSION.SDK_INT;

        // The channel is created only when missing; once it exists, its name, importance and
        // bubble setting stay as the system already has them.
        if (null == notificationManager.getNotificationChannel(CHANNEL_ID)) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
            );

            channel.setDescription(getString(R.string.notifications_channel_description));
            if (android_version >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }

            notificationManager.createNotificationChannel(channel);
        }

        // Fixed id 0 is shared with showNewsNotification, so a new general or news notification
        // replaces whichever of the two is showing.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showNewsNotification(String title, String message) {

        final String CHANNEL_ID = getString(R.string.channel_news_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(message)
                .setContentTitle(title);

//      Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(this, ActivitySplash.class);
        // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task, discarding activities
        // already in that task.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with the same splash intent makes repeated news notifications resolve to
        // one PendingIntent, handled according to BilletUtils.getPendingFlags.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, BilletUtils.getPendingFlags());
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (null == notificationManager) {
            AuditEvent.log("log", "push news: NotificationManager is null");
            return;
        }

        int android_version = Build.VERSION.SDK_INT;

        if (null == notificationManager.getNotificationChannel(CHANNEL_ID)) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.channel_news_name), // user visible
                    NotificationManager.IMPORTANCE_HIGH
            );

            channel.setDescription(getString(R.string.channel_news_name)); // user visible
            if (android_version >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true);
            }

            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0, notificationBuilder.build());
    }


    private void showShareOpinionNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (null == notificationManager) {
            AuditEvent.log("log", "push news: NotificationManager is null");
            return;
        }

        // Title and text come from stored opinion fields in UserPreferences, not from the push;
        // this title string names and describes the channel only.
        final String title = getString(R.string.title_share_opinion);
        final String CHANNEL_ID = "label_share_opinion";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder
                .setSmallIcon(R.drawable.ic_pin)
                .setAutoCancel(true)
                .setChannelId(CHANNEL_ID)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentText(repository.getOpinionBody())
                .setContentTitle(repository.getOpinionTitle());

//      Create an Intent for the activity you want to start
        Intent resultIntent = new Intent(this, ActivitySplash.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The type extra carries SHARE_OPINION to the splash screen, and request code 1 keeps this
        // PendingIntent separate from the news one.
        resultIntent.putExtra("type", "SHARE_OPINION");
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1, resultIntent, BilletUtils.getPendingFlags());
        notificationBuilder.setContentIntent(resultPendingIntent);

        if (null == notificationManager.getNotificationChannel(CHANNEL_ID)) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    title,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel.setDescription(title);

            notificationManager.createNotificationChannel(channel);
        }

        // Id 1 keeps this notification apart from the id 0 ones, so a later news or general push
        // does not replace it.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void handleIntent(Intent intent) {
        // Messages with no extras skip inspection and go straight to the superclass.
        BaseBundle b = intent.getExtras();
        if (null == b) {
            super.handleIntent(intent);
            return;
        }

        Set<String> keys = b.keySet();
        for (String key : keys) {
            // Every extra except the two google keys is logged; each read is guarded so a failing
            // key does not stop the loop.
            if (!"google.sent_time".equals(key) && !"google.product_id".equals(key)) {
                try {
                    BilletUtils.logTrace("----- " + key + " -> " + b.getString(key));
                } catch (Exception ignored) {
                }
            }
        }

        // Uses the same three keys as isShareOpinionMessage, matched exactly, but on the raw
        // intent before the superclass hands the message to onMessageReceived.
        if (DATA_TYPE_SHARE_OPINION.equals(b.getString("dataType"))
                || DATA_TYPE_SHARE_OPINION.equals(b.getString("type"))
                || DATA_TYPE_SHARE_OPINION.equals(b.getString("messageType"))) {
            BilletUtils.logTrace("----- Share opinion push found");
            if (session.isEnabled()) {
                // Both flags are set before the notification is posted; with the session disabled
                // nothing is stored or shown, though the intent still reaches the superclass
                // below.
                repository.setOpinionPending(true);
                opinionStore.setSubmitted(true);
                showShareOpinionNotification();
            } else {
                BilletUtils.logTrace("----- Share opinion push suppressed, user not logged in");
            }
        }
        super.handleIntent(intent);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        BilletUtils.logTrace("PUSH from: " + message.getFrom());
        // While the session is disabled every push is dropped after logging its message id.
        if (!session.isEnabled()) {
            AuditEvent.log("log", "Remote message " + message.getMessageId() + " skipped, not logged in");
            return;
        }
        dispatchMessage(message);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The new token is only logged; nothing in this service sends it anywhere.
        super.onNewToken(token);
        BilletUtils.logTrace("----- NEW FCM TOKEN: " + token);
    }
}
