/*
 * Holds one tag record as an ObjectBox entity that can also be passed between Android components
 * as a Parcelable. Its type is one of seven string constants, and fromTagRaw builds an instance
 * from an NfcTagRecord, rejecting unknown types and turning the numeric status into three blocked
 * flags. The setters let other code fill or adjust fields afterwards. The Parcel constructor and
 * writeToParcel must keep the same field order. Equality and hashing use the id alone, sorting
 * uses the name, and getDisplayText picks a formatter by type to build the tag's label.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.nfc.tag.NfcTagRecord;
import app.storage.AccountRepository;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.Uid;

import java.util.List;

@Entity
@Uid(5002850536377046979L)
public class NfcTag implements Comparable<NfcTag>, Parcelable {
    /**
     * Rebuilds tags from a Parcel through the protected constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<NfcTag> CREATOR = new Creator<NfcTag>() {
        @NonNull
        @Override
        public NfcTag createFromParcel(Parcel in) {
            return new NfcTag(in);
        }

        @NonNull
        @Override
        public NfcTag[] newArray(int size) {
            return new NfcTag[size];
        }
    };
    /**
     * These are the values of type, and fromTagRaw returns null for any other value. Bank, QR,
     * transport and virtual types are matched case-sensitively, while token, e-wallet and external
     * types ignore case, so "TOKEN" is accepted but "QR" is not.
     */
    public static final String TAG_TYPE_TRANSPORT_CARD = "transport_card";
    public static final String TAG_TYPE_QR = "qr";
    public static final String TAG_TYPE_BANK_CARD = "bank_card";
    public static final String TAG_TYPE_VIRTUAL_CARD = "virtual_card";
    public static final String TAG_TYPE_E_WALLET = "e_wallet";
    public static final String TAG_TYPE_EXTERNAL = "external_transport_card";
    public static final String TAG_TYPE_TOKEN = "token";

    /**
     * The id is assigned by the app, since fromTagRaw copies it from the record's tagId, and
     * NfcTagCursor.put writes the stored id back here.
     */
    @Id(assignable = true)
    @Uid(6945588444434969095L)
    private long id = 0;

    @Uid(6150630384903747979L)
    private String name = "";

    @Uid(7452120264750499195L)
    private long accountId = 0;

    @Uid(5282648249974719051L)
    private String type = "";

    @Uid(6146880173274201511L)
    private String alias = "";

    /**
     * Unlike the other strings, code defaults to null and fromTagRaw copies it without a fallback,
     * so getCode may return null.
     */
    @Uid(1202271568142134384L)
    private String code = null;

    @Uid(6762311076103999902L)
    private boolean systemBlocked = false;

    @Uid(2052037598232788054L)
    private boolean userBlocked = false;

    private boolean delistedLocked = false;

    @Uid(2136833440526800925L)
    private String uid;

    @Uid(7819887924887560481L)
    private String data;

    @Transient
    public String cardHolder;

    @Transient
    public String cvc;

    /**
     * parentTagId and the two theoremus flags are public and not transient, and NfcTagCursor.put
     * stores them alongside the private fields.
     */
    public long parentTagId;

    @Transient
    public boolean parking;

    @Uid(3470618881306978791L)
    private String keyHash;

    public boolean theoremusActive;

    public boolean theoremusAllowed;

    public NfcTag() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and each boolean arrives as an
     * int where only 1 means true. Changing one side without the other shifts every later value.
     */
    protected NfcTag(@NonNull Parcel in) {
        name = in.readString();
        id = in.readLong();
        accountId = in.readLong();
        type = in.readString();
        alias = in.readString();
        code = in.readString();
        systemBlocked = in.readInt() == 1;
        userBlocked = in.readInt() == 1;
        delistedLocked = in.readInt() == 1;
        uid = in.readString();
        data = in.readString();
        cardHolder = in.readString();
        cvc = in.readString();
        keyHash = in.readString();
        parking = in.readInt() == 1;
        theoremusActive = in.readInt() == 1;
        theoremusAllowed = in.readInt() == 1;
        parentTagId = in.readLong();
    }

    /**
     * Long.parseLong on tagId and on the account id throws NumberFormatException for non-numeric
     * text. Neither call is caught here, unlike the parent tag id below.
     */
    public static NfcTag fromTagRaw(@NonNull NfcTagRecord tagRaw) {
        NfcTag tag = new NfcTag();

        tag.name = tagRaw.name;
        tag.id = Long.parseLong(tagRaw.tagId);
        tag.uid = tagRaw.key;
        tag.alias = tagRaw.alias != null ? tagRaw.alias : "";
        tag.code = tagRaw.code;

        // 0 means no account, and getAccount treats any id below 1 as absent.
        tag.accountId = 0;
        if (tagRaw.account != null) {
            tag.accountId = Long.parseLong(tagRaw.account.id);
        }

        tag.type = tagRaw.type;

        // The type check runs before the status and params are copied. A rejected record is logged
        // with its id and callers get null instead of a tag.
        if (!tag.isExternalTransportCard() && !tag.isTransportCard() && !tag.isBankCard() && !tag.isVirtualCard() && !tag.isQr() && !tag.isToken() && !tag.isEWallet()) {
            BilletUtils.logTrace("Unknown tag type: " + tag.type + " in " + tag.getId());
            return null;
        }

        // status 0: blocked by the system, -1: blocked by the user, -1014: delisted
        tag.systemBlocked = tagRaw.status == 0;
        // Any status other than the three listed leaves all three flags false, so the tag counts
        // as not blocked. At most one flag can be true.
        tag.userBlocked = tagRaw.status == -1;
        tag.delistedLocked = tagRaw.status == -1014;
        // A null data or keyHash becomes an empty string, as alias did above.
        tag.data = tagRaw.data != null ? tagRaw.data : "";
        tag.keyHash = tagRaw.keyHash != null ? tagRaw.keyHash : "";

        if (tagRaw.parentTag != null) {
            // A parent id that fails to parse is ignored, leaving parentTagId at 0.
            try {
                tag.parentTagId = Long.parseLong(tagRaw.parentTag.tagId);
            } catch (Exception ignore) {
            }
        }

        if (tagRaw.params != null) {
            // Boolean.parseBoolean yields true only for "true" in any case. A missing key gives
            // null and so false.
            tag.theoremusActive = Boolean.parseBoolean(tagRaw.params.get("currentTheoremusMedia"));
        }
        if (tagRaw.params != null) {
            tag.theoremusAllowed = Boolean.parseBoolean(tagRaw.params.get("theoremusAllowedCard"));
        }

        return tag;
    }

    @NonNull
    private String formatUid() {
        // Each "**" in the uid is widened to six asterisks before grouping, so "1234**5678"
        // becomes "1234******5678". The pieces from BilletUtils.chunk are then joined with two
        // spaces, and a null uid gives an empty string.
        String uidString = uid == null ? "" : uid.replace("**", "******");
        List<String> strings = BilletUtils.chunk(uidString, 4);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            if (i > 0) sb.append("  ");
            sb.append(strings.get(i));
        }
        return sb.toString();
    }

    public boolean isQr() {
        return TAG_TYPE_QR.equals(getType());
    }

    public boolean isSystemBlocked() {
        return systemBlocked;
    }

    public boolean isToken() {
        return TAG_TYPE_TOKEN.equalsIgnoreCase(type);
    }

    public boolean isTransportCard() {
        return TAG_TYPE_TRANSPORT_CARD.equals(getType());
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public boolean isVirtualCard() {
        return TAG_TYPE_VIRTUAL_CARD.equals(getType());
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setTheoremusActive(boolean theoremusActive) {
        this.theoremusActive = theoremusActive;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBankCardType() {
        this.type = TAG_TYPE_BANK_CARD;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDelistedLocked(boolean delistedLocked) {
        this.delistedLocked = delistedLocked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKeyHash(String keyHash) {
        this.keyHash = keyHash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSystemBlocked(boolean systemBlocked) {
        this.systemBlocked = systemBlocked;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserBlocked(boolean userBlocked) {
        this.userBlocked = userBlocked;
    }

    @Override
    public int compareTo(@NonNull NfcTag tag2) {
        // Orders tags by name with case-sensitive String.compareTo, whereas equals compares ids,
        // so two distinct tags with the same name compare as 0.
        return getName().compareTo(tag2.getName());
    }

    @Nullable
    public Account getAccount() {
        // Skips the repository lookup when no account is linked, which is the case for the default
        // 0.
        if (accountId < 1) {
            return null;
        }

        return AccountRepository.findById(accountId);
    }

    public long getAccountId() {
        return accountId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the result is 0.
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends on the id alone, so two tags with the same id but different fields are
        // equal.
        return (obj instanceof NfcTag) && (((NfcTag) obj).getId() == getId());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, the same formula as
        // Long.hashCode.
        return (int) (getId() ^ (getId() >>> 32));
    }

    public String getAlias() {
        return alias;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @NonNull
    public String getDisplayText() {
        // Bank cards show the masked uid and virtual cards show the grouped alias. Transport cards
        // use the dashed card-number layout only when BilletApp.dashedTransportCardNumbers is set,
        // and every other case shows the grouped alias.
        if (isBankCard())
            return formatUid();
        if (isVirtualCard())
            return formatAliasWrapped();
        if (isTransportCard() && BilletApp.dashedTransportCardNumbers)
            return formatAliasAsCardNumber();
        if (isTransportCard())
            return formatAliasLines();

        return formatAliasLines();
    }

    public long getId() {
        return id;
    }

    public String getKeyHash() {
        return keyHash;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isTheoremusActive() {
        return theoremusActive;
    }

    public boolean isBankCard() {
        return TAG_TYPE_BANK_CARD.equals(getType());
    }

    public boolean isBlocked() {
        // True if any of the three status flags is set.
        return isUserBlocked() || isSystemBlocked() || isDelistedLocked();
    }

    @NonNull
    private String formatAliasAsCardNumber() {
        // A normalized 11-character number splits 5-5-1, so "12345678901" becomes "12345-67890-1".
        // A 10-character one splits 5-4-1, so "1234567890" becomes "12345-6789-0". For other
        // lengths the raw alias is chunked and joined with two spaces.
        String alias1 = BilletUtils.normalizeNumber(alias);
        if (alias1.length() == 11) {
            return alias1.substring(0, 5) + "-" + alias1.substring(5, 10) + "-" + alias1.substring(10);
        }
        if (alias1.length() == 10) {
            return alias1.substring(0, 5) + "-" + alias1.substring(5, 9) + "-" + alias1.charAt(9);
        }

        List<String> strings = BilletUtils.chunk(alias, 4);
        if (!strings.isEmpty()) {
            StringBuilder sb = new StringBuilder(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                sb.append("  ").append(strings.get(i));
            }
            return sb.toString();
        }
        return alias1;
    }

    @NonNull
    private String formatAliasLines() {
        // Joins the alias chunks with two spaces. When chunk returns no pieces, the alias is
        // returned unchanged.
        List<String> strings = BilletUtils.chunk(alias, 4);
        if (!strings.isEmpty()) {
            StringBuilder sb = new StringBuilder(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                sb.append("  ").append(strings.get(i));
            }
            return sb.toString();
        }
        return alias;
    }

    @NonNull
    private String formatAliasWrapped() {
        // Same grouping as formatAliasLines, reached for virtual cards.
        List<String> strings = BilletUtils.chunk(alias, 4);
        if (!strings.isEmpty()) {
            StringBuilder sb = new StringBuilder(strings.get(0));
            for (int i = 1; i < strings.size(); i++) {
                sb.append("  ").append(strings.get(i));
            }
            return sb.toString();
        }
        return alias;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor field for field.
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeLong(accountId);
        dest.writeString(type);
        dest.writeString(alias);
        dest.writeString(code);
        dest.writeInt(systemBlocked ? 1 : 0);
        dest.writeInt(userBlocked ? 1 : 0);
        dest.writeInt(delistedLocked ? 1 : 0);
        dest.writeString(uid);
        dest.writeString(data);
        dest.writeString(cardHolder);
        dest.writeString(cvc);
        dest.writeString(keyHash);
        dest.writeInt(parking ? 1 : 0);
        dest.writeInt(theoremusActive ? 1 : 0);
        dest.writeInt(theoremusAllowed ? 1 : 0);
        dest.writeLong(parentTagId);
    }

    public boolean isDelistedLocked() {
        return delistedLocked;
    }

    public boolean isEWallet() {
        return TAG_TYPE_E_WALLET.equalsIgnoreCase(getType());
    }

    public boolean isExternalTransportCard() {
        return TAG_TYPE_EXTERNAL.equalsIgnoreCase(getType());
    }
}
