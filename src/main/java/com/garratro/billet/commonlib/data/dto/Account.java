/*
 * Account entity kept in the ObjectBox store, passed between Android components as a Parcelable,
 * and built from server JSON or from AccountDto lists. The id is assignable, so the server's id is
 * stored as given rather than generated. The static comparators order by balance or by name with
 * null entries last, while compareTo orders by name with unnamed accounts first. Balance text uses
 * a CurrencyUnit resolved lazily from the currency code and cached in a field that is not
 * persisted.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.FormatHelper;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.Uid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents account
 * Used to store account in database
 */
@Entity
@Uid(1228477187235345810L)
public class Account implements Comparable<Account>, Parcelable{
	@Id(assignable = true)
	@Uid(4164431276124100645L)
	private long id;
	@Uid(49075951990014750L)
	private String name;
	@Uid(4909658491415560623L)
	private boolean valid;
	@Uid(6962652847114638417L)
	private boolean current;
	@Uid(4069351431483144539L)
	private double balance;
	/**
	 * The cursor persists this as AUTO_TOPUP and the parcel carries it, but it is neither read
	 * from nor written to JSON.
	 */
	public boolean autoTopup;
    @Uid(5534217273471233626L)
    private String currency;
    @Transient
    public Double limit;

    @Transient
    private CurrencyUnit currencyInfo = null;

    /**
     * A null account sorts after any real one. For example, null against a balance of 5.0 returns
     * 1, and two nulls compare equal.
     */
    static private int compareByBalance(Account a1, Account a2) {
        Double balance1 = (a1 == null) ? null : a1.getBalance();
        Double balance2 = (a2 == null) ? null : a2.getBalance();

        if (balance1 == null && balance2 == null)
            return 0;

        if (balance1 == null)
            return 1;

        if (balance2 == null)
            return -1;

        return Double.compare(balance1, balance2);
    }

    @NonNull
    public static Comparator<Account> comparatorByBalance() {
        return (Account a1, Account a2) -> compareByBalance(a1, a2);
    }

    /**
     * Unlike compareTo, this puts accounts with a null name after named ones. Other names compare
     * with String.compareTo, which is case-sensitive.
     */
    static private int compareByName(Account a1, Account a2) {
        String name1 = (a1 == null || a1.getName() == null) ? null : a1.getName();
        String name2 = (a2 == null || a2.getName() == null) ? null : a2.getName();

        if (name1 == null && name2 == null)
            return 0;

        if (name1 == null)
            return 1;

        if (name2 == null)
            return -1;

        return name1.compareTo(name2);
    }

    @NonNull
    public static Comparator<Account> comparatorByName() {
        return (Account a1, Account a2) -> compareByName(a1, a2);
    }

    public Account() {

	}

	public static Account fromJson(@Nullable String json) throws JSONException {
		return (json == null) ? null : fromJsonObject(new JSONObject(json));
	}

	@NonNull
	public static Account fromJsonObject(JSONObject contents) throws JSONException {
		Account account = new Account();

		account.setCurrency(contents.getString("balanceCurrency"));
		account.setValid(contents.optInt("status", 0) == 1);
		account.setCurrent(contents.optBoolean("current", false));
		account.setBalance(contents.getDouble("balance"));
		account.setName(contents.getString("name"));
		account.setId(Long.parseLong(contents.getString("id")));

		return account;
	}

	@NonNull
	public static List<Account> fromRawList(@Nullable List<AccountDto> data) {
		List<Account> list = new ArrayList<>();
		if (data != null) {
			for (AccountDto rawAccount : data) {
				if (rawAccount == null)
					continue;

				list.add(rawAccount.toAccount());
			}
		}

		return list;
	}

	/**
	 * Writes only current, name and status (1 or 0), mirroring fromJsonObject's status mapping.
	 * Id, balance and currency are not written.
	 */
	public String toJson() throws JSONException {
		JSONObject result = new JSONObject();
		result.put("current", current);
		result.put("name", name);
		result.put("status", valid ? 1 : 0);

		return result.toString();
	}

	/**
	 * A null currency skips the currency check; otherwise the codes must match exactly. For
	 * example, a balance of 10.0 in "EUR" covers a cost of 10.0 only when currency is null or
	 * "EUR".
	 */
	public boolean hasSufficientBalance(double cost, @Nullable String currency) {
		return this.balance >= cost && (currency == null || this.currency.equals(currency));
	}

	@Override
	public int compareTo(@NonNull Account other) {
		return ((other.getName()==null && this.getName()==null)? 0 :
				       ( (other.getName()==null)?1:
						         (this.getName()==null)?-1:
								         this.getName().compareTo(other.getName()))) ;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		return (other instanceof Account && ((Account) other).getId() == getId());
	}

	public double getBalance() {
		return balance;
	}

	/**
	 * Resolves the CurrencyUnit from the code on the first call and keeps it in currencyInfo,
	 * which getRoundedBalance shares.
	 */
	public String getFormattedBalance() {
        if (currencyInfo == null) {
            currencyInfo = CurrencyUnit.ofCode(currency);
        }
		return FormatHelper.formatCurrency(currencyInfo, balance);
	}

	public String getRoundedBalance() {
        if (currencyInfo == null) {
            currencyInfo = CurrencyUnit.ofCode(currency);
        }
		return FormatHelper.formatAmountWithCurrency(balance, 0, currencyInfo.getCode());
	}

	public String getCurrency() {
		return currency;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isCurrent() {
		return current;
	}

	public boolean isValid() {
		return valid;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeByte((byte) (valid ? 1 : 0));
		dest.writeByte((byte) (current ? 1 : 0));
		dest.writeDouble(balance);
		dest.writeString(currency);
		dest.writeByte((byte) (autoTopup ? 1 : 0));
	}

	protected Account(@NonNull Parcel in) {
		id = in.readLong();
		name = in.readString();
		valid = in.readByte() != 0;
		current = in.readByte() != 0;
		balance = in.readDouble();
		currency = in.readString();
		autoTopup = in.readByte() != 0;
	}

	public static final Creator<Account> CREATOR = new Creator<Account>() {
		@Override
		@NonNull
		public Account createFromParcel(@NonNull Parcel in) {
			return new Account(in);
		}

		@Override
		@NonNull
		public Account[] newArray(int size) {
			return new Account[size];
		}
	};

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
