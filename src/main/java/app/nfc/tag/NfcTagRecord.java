/*
 * Gson-mapped record of an NFC tag whose exposed fields carry their JSON key names. fromNfcTag
 * builds one from an NfcTag, filling defaults and deriving account, expiry and status; params,
 * description, parentTag and data stay null.
 */
package app.nfc.tag;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Map;

public class NfcTagRecord {

    @Expose
    @SerializedName("id")
    public String tagId;

    @Expose
    @SerializedName("key")
    public String key;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("account")
    public AccountDto account;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("expiry")
    public String expiry;

    @Expose
    @SerializedName("params")
    public Map<String, String> params;

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("alias")
    public String alias;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("keyHash")
    public String keyHash;

    @Expose
    @SerializedName("idtag")
    public NfcTagRecord parentTag;

    @Expose
    @SerializedName("data")
    public String data;

    @NonNull
    public static NfcTagRecord fromNfcTag(@NonNull NfcTag tag) {
        NfcTagRecord record = new NfcTagRecord();
        record.key = tag.getUid();
        record.name = tag.getName();
        record.type = TextUtils.isEmpty(tag.getType()) ? "transport_card" : tag.getType();
        // Account is attached only for non-bank tags with a positive account id; for example, 42
        // becomes account.id "42". Otherwise account stays null.
        if (!tag.isBankCard() && tag.getAccountId() > 0) {
            record.account = new AccountDto();
            record.account.id = tag.getAccountId() + "";
        }

        // An id of zero or less leaves tagId null.
        if (tag.getId() > 0) {
            record.tagId = "" + tag.getId();
        }

        record.code = tag.getCode() == null ? "" : tag.getCode();

        // For bank cards the code holds the expiry as yyyyMM
        if (tag.isBankCard() && !TextUtils.isEmpty(tag.getCode()) && tag.getCode().length() == 6 && tag.getCode().startsWith("20")) {
            // For example, "202607" gives year 2026 and Calendar month 6, which is July because
            // Calendar months start at 0. A month such as "13" rolls into January of the next year
            // under the default lenient Calendar, and non-digits make parseInt throw
            // NumberFormatException.
            String yearStr = tag.getCode().substring(0, 4);
            String monthStr = tag.getCode().substring(4, 6);
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Integer.parseInt(yearStr));
            cal.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);
            // The day is fixed at the 15th, while the time of day stays that of the current moment
            // taken from getInstance.
            cal.set(Calendar.DAY_OF_MONTH, 15);
            record.expiry = FormatHelper.formatIsoZoned(cal.getTime());
        }
        // A system block takes priority over a user block: with both flags set the status is 0,
        // and with neither it is 1.
        if (tag.isSystemBlocked()) {
            record.status = 0;
        } else if (tag.isUserBlocked()) {
            record.status = -1;
        } else {
            record.status = 1;
        }
        record.alias = tag.getAlias();
        // keyHash defaults to an empty string, whereas alias is copied without any null default.
        record.keyHash = tag.getKeyHash() != null ? tag.getKeyHash() : "";
        return record;
    }
}
