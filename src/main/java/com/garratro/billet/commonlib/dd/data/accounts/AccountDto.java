/*
 * Converts between the Account model and a flat JSON shape read and written through Gson
 * annotations. fromAccount copies a model into the public fields, and toAccount builds a new
 * Account from them, so the two methods define which values survive a round trip.
 */
package com.garratro.billet.commonlib.dd.data.accounts;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.data.dto.Account;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDto {

    //region Json

    @SerializedName("alias")
    @Expose
    public String alias;

    @SerializedName("balance")
    @Expose
    public double balance;

    @SerializedName("balanceCurrency")
    @Expose
    public String balanceCurrency;

    @SerializedName("current")
    @Expose
    public Boolean current;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("number")
    @Expose
    public String number;

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("type")
    @Expose
    public int type;

    //endregion

    public AccountDto() {
    }

    @NonNull
    public static AccountDto fromAccount(@NonNull Account account) {
        // alias, number and type are never filled here, so after this method type stays 0 and
        // alias and number stay null.
        final AccountDto dto = new AccountDto();
        // An id of zero or less leaves dto.id null, so such an account is serialized without an
        // id.
        if (account.getId() > 0) {
            dto.id = "" + account.getId();
        }
        dto.balance = account.getBalance();
        dto.balanceCurrency = account.getCurrency();
        dto.current = account.isCurrent();
        dto.name = account.getName();
        // Validity is written as 1 or 0, and toAccount counts only 1 as valid.
        dto.status = account.isValid() ? 1 : 0;
        return dto;
    }

    @NonNull
    public Account toAccount() {
        final Account account = new Account();
        account.setCurrency(balanceCurrency);
        // A null status or any value other than 1 gives an invalid account; for example, status 2
        // maps to false.
        account.setValid(status != null && status == 1);
        account.setCurrent(current != null && current);
        account.setBalance(balance);
        account.setName(name);
        // id must be decimal text. A null id, as fromAccount leaves for an account id of 0, makes
        // Long.parseLong throw NumberFormatException.
        account.setId(Long.parseLong(id));
        return account;
    }

}
