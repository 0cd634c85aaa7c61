/*
 * Holds the signed-in user's profile, which is both a Gson-mapped server object and an ObjectBox
 * entity kept as a single stored record. getCurrent reads that record or returns an empty unsaved
 * one, and save copies fields onto it and replaces everything in the box with it. Extra settings
 * such as marketing consent, verified email, student status and the main passenger live as strings
 * in the params map, read through getBooleanParam or parsed when needed. fromTrainPerson builds a
 * profile from a TrainPerson, saves it and sends it to the server; the avatar is a separate PNG
 * file in app-private storage.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Entity
public class UserProfile {

    /**
     * Params key whose value is a TrainPerson id as decimal text, looked up by getMainPerson.
     */
    private static final String KEY_MAIN_PERSON_ID = "main_person_id";
    private static final String KEY_ALLOW_STUDENT = "allowDskStudent";

    private static final String PHOTO_FILENAME = "user_avatar.png";
    @Expose
    @SerializedName(value = "email")
    public String email;

    @Expose
    @SerializedName(value = "phone")
    public String phone;

    @Expose
    @SerializedName(value = "firstName")
    public String firstName;

    @Expose
    @SerializedName(value = "patronymicName")
    public String patronymicName;

    @Expose
    @SerializedName(value = "gender")
    public int gender;

    @Expose
    @SerializedName(value = "lastName")
    public String lastName;

    /**
     * Free-form string settings; null until a setter or fromTrainPerson creates a map.
     */
    @Expose
    @SerializedName(value = "params")
    public Map<String, String> params;

    @Expose(deserialize = false, serialize = false)
    @io.objectbox.annotation.Id(assignable = true)
    public long localId = 0;

    @Expose(serialize = false)
    @SerializedName(value = "id")
    public long id;

    /**
     * Private, so code outside this class gets profiles from getCurrent or fromTrainPerson.
     */
    private UserProfile() {
        params = null;
        gender = 0;
    }

    @Nullable
    private Boolean getBooleanParam(@NonNull String key) {
        // Returns null when there is no map or no entry; otherwise parseBoolean is true only for
        // "true" in any letter case, so "TRUE" gives true and "1" or "yes" give false.
        if (params == null) {
            return null;
        }
        String v = params.get(key);
        if (v == null) {
            return null;
        }
        return Boolean.parseBoolean(v);
    }

    @Nullable
    public static TrainPerson getMainPerson() {
        // Always reads the stored profile, not this instance, and runs a fresh query on each call;
        // null when no main person is set or no TrainPerson has that id.
        Long id = getCurrent().getMainPersonId();
        if (id != null) {
            return BilletApp.getBoxStore().boxFor(TrainPerson.class)
                    .query().equal(TrainPersonInfo.ID, id).build().findFirst();
        }

        return null;
    }

    @Nullable
    private Long getMainPersonId() {
        // Any parse failure, such as "abc" or a number beyond the long range, yields null instead
        // of an exception; an empty or missing value also gives null.
        try {
            Map<String, String> params = this.params;
            String mainPerson = params == null ? null : params.get(KEY_MAIN_PERSON_ID);
            if (TextUtils.isEmpty(mainPerson)) {
                return null;
            }
            return Long.parseLong(mainPerson);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    public static UserProfile getCurrent() {
        // Returns the first stored profile; when the box is empty a new profile with localId 0 is
        // returned without being stored.
        UserProfile temp = BilletApp.getBoxStore().boxFor(UserProfile.class)
                .query().build().findFirst();

        if (temp == null) {
            temp = new UserProfile();
        }
        return temp;
    }

    @Nullable
    public static Bitmap loadAvatar(@NonNull Context ctx) {
        // try-with-resources closes the stream; a missing file raises FileNotFoundException, an
        // IOException, so the method returns null, and decodeStream itself returns null for data
        // it cannot decode.
        try (FileInputStream is = ctx.openFileInput(PHOTO_FILENAME)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException x) {
        }
        return null;
    }

    @NonNull
    public static UserProfile save(@NonNull UserProfile profile) {
        // Fields are copied onto the stored profile so its localId is kept; the argument's localId
        // is ignored, and the returned object is the stored one, not the argument.
        UserProfile temp = getCurrent();
        temp.email = profile.email;
        temp.phone = profile.phone;
        temp.firstName = profile.firstName;
        temp.patronymicName = profile.patronymicName;
        temp.gender = profile.gender;
        temp.lastName = profile.lastName;
        temp.params = profile.params;
        temp.id = profile.id;
        // removeAll before put keeps at most one profile in the box, which getCurrent's findFirst
        // relies on.
        BilletApp.getBoxStore().boxFor(UserProfile.class).removeAll();
        BilletApp.getBoxStore().boxFor(UserProfile.class).put(temp);
        return temp;
    }

    public static void saveAvatar(@NonNull Context ctx, @Nullable Bitmap avatar) {
        if (avatar != null) {
            try (FileOutputStream os = ctx.openFileOutput(PHOTO_FILENAME, Context.MODE_PRIVATE)) {
                // PNG is lossless, so compress ignores the quality 100; an existing file is
                // overwritten.
                avatar.compress(Bitmap.CompressFormat.PNG, 100, os);
            } catch (IOException e) {
                BilletUtils.logError(e);
            }
        } else {
            try {
                // A null avatar deletes the file; a missing file or any exception here is ignored.
                ctx.deleteFile(PHOTO_FILENAME);
            } catch (Exception e) {
            }
        }
    }

    /** The stored profile: the name some screens use for getCurrent. */
    @NonNull
    public static UserProfile getStored() {
        return getCurrent();
    }

    @NonNull
    public static UserProfile fromTrainPerson(@NonNull TrainPerson trainPerson) {
        UserProfile userProfile = new UserProfile();
        userProfile.firstName = trainPerson.getFirstName();
        userProfile.lastName = trainPerson.getLastName();
        userProfile.patronymicName = trainPerson.getPatronymicName();
        // TrainPerson gender 1 maps to male, 2 to female and any other value to unknown, matching
        // the codes isMale and isFemale test.
        if (trainPerson.getGender() == 1){
            userProfile.setMale();
        }else if (trainPerson.getGender() == 2){
            userProfile.setFemale();
        }else {
            userProfile.setUnknownGender();
        }
        userProfile.email = trainPerson.getEmail();
        userProfile.phone = trainPerson.getPhone();
        // Earlier params and the server id of the saved profile are kept, including the marketing
        // and verified-email entries.
        UserProfile current = getCurrent();
        userProfile.id = current.id;
        userProfile.params = current.params == null ? new HashMap<>() : new HashMap<>(current.params);
        // Sets or replaces the main person entry with this TrainPerson's id as text, so an id of
        // 42 is stored as "42".
        userProfile.params.put(UserProfile.KEY_MAIN_PERSON_ID, trainPerson.getId() + "");
        // Saved before the server request is made.
        UserProfile.save(userProfile);

        // the server gets the phone as digits only; the local copy keeps its original form
        String phoneOld = userProfile.phone;
        userProfile.phone = phoneOld == null ? null : BilletUtils.digitsOnly(phoneOld);
        ApiClient.getInstance().editUserProfile(userProfile, null);
        // Restoring the phone leaves the returned object with the original form; save had already
        // copied the phone into the stored profile.
        userProfile.phone = phoneOld;

        // Returns the built object, not the stored copy, so its localId stays 0.
        return userProfile;
    }

    @Nullable
    public String getFullName() {
        // Both first and last name are required; "Anna", no patronymic, "Lee" gives "Anna Lee",
        // and with patronymic "Maria" it gives "Anna Maria Lee".
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            return null;
        }
        return firstName + (TextUtils.isEmpty(patronymicName) ? "" : " " + patronymicName) + " " + lastName;
    }

    public boolean isMarketingDirectAllowed() {
        // A missing map or entry counts as not allowed, the same for the games and promo checks
        // below.
        Boolean mk = getBooleanParam("allowMarketingDirect");
        return mk != null && mk;
    }

    public boolean isMarketingGamesAllowed() {
        Boolean mk = getBooleanParam("allowMarketingGames");
        return mk != null && mk;
    }

    public boolean isMarketingPromoAllowed() {
        Boolean mk = getBooleanParam("allowMarketingPromo");
        return mk != null && mk;
    }

    public boolean isDskStudent() {
        // The params flag counts only when the settings do not ignore user params; the settings
        // flag then grants student status regardless of params.
        boolean isAllowDskStudent = !AppSettings.getInstance().isIgnoreUserParams() &&
                params != null && Boolean.parseBoolean(params.get(KEY_ALLOW_STUDENT));
        isAllowDskStudent = isAllowDskStudent || AppSettings.getInstance().isAllowDskStudent();
        return isAllowDskStudent;
    }

    public boolean isEmailVerified() {
        // True only when the current email exactly equals the stored verified one, letter case
        // included; changing email without setVerifiedEmail makes this false.
        return params != null && email != null && email.equals(params.get("vereficatedEmail"));
    }

    public boolean isFemale() {
        // Gender codes are 0 unknown, 1 male and 2 female, as set by the three setters below.
        return gender == 2;
    }

    public boolean isMale() {
        return gender == 1;
    }

    public void setMarketingDirectAllowed(boolean marketingDirectAllowed) {
        // Creates the map on first use; values are stored as "true" or "false" text, which
        // getBooleanParam reads back.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("allowMarketingDirect", marketingDirectAllowed ? "true" : "false");
    }

    public void setMarketingGamesAllowed(boolean marketingGamesAllowed) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("allowMarketingGames", marketingGamesAllowed ? "true" : "false");
    }

    public void setMarketingPromoAllowed(boolean marketingPromoAllowed) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("allowMarketingPromo", marketingPromoAllowed ? "true" : "false");
    }

    public void setMarketingFlags(@Nullable String marketingGamesPromoDirect) {
        // Null or any length other than 3 becomes "000", turning all three flags off.
        if (marketingGamesPromoDirect == null) {
            marketingGamesPromoDirect = "000";
        }
        if (marketingGamesPromoDirect.length() != 3) {
            marketingGamesPromoDirect = "000";
        }

        // Character order is games, promo, direct, and any character other than '0' means allowed,
        // so "1x0" turns games and promo on and direct off.
        char[] flags = marketingGamesPromoDirect.toCharArray();

        setMarketingGamesAllowed(flags[0] != '0');
        setMarketingPromoAllowed(flags[1] != '0');
        setMarketingDirectAllowed(flags[2] != '0');
    }

    public void setFemale() {
        gender = 2;
    }

    public void setMale() {
        gender = 1;
    }

    public void setUnknownGender() {
        gender = 0;
    }

    public void setVerifiedEmail(@NonNull String newEmail) {
        email = newEmail;
        // Sets the email and records it as verified together, so isEmailVerified is true right
        // afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("vereficatedEmail", newEmail);
    }
}
