/*
 * Loads saved login credentials from one of two stores and can remove the app's accounts from
 * AccountManager. The constructor fixes remoteLogin once and then loads, so an instance always
 * reads the same store. That store is SecureSettings when the flag is set; otherwise it is the
 * account named by the stored account name, whose password is kept Base64 encoded. Each load gives
 * a full login and password pair or null.
 */
package com.garratro.billet.commonlib.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.StringPair;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.garratro.billet.commonlib.R;

public class LoginAccountStore {

    private static final String LOGIN_KEY = "key_login";

    /**
     * Last result of reloadCredentials; null when the chosen store lacked a login or a password.
     */
    @Nullable
    private StringPair credentials;

    private final AccountManager accountManager;
    private final boolean remoteLogin;
    private final String accountType;

    public LoginAccountStore(@NonNull Context context) {
        accountType = context.getString(R.string.account_type);
        accountManager = AccountManager.get(context);
        // Since && binds tighter than ||, this is true when the remote-login setting is on, or
        // when safe mode is on and the KEY_B21 setting is off.
        remoteLogin = SecureSettings.getBoolean(BilletApp.KEY_REMOTE_LOGIN)
                ||
                AppSettings.getInstance().isCredentialsSafeMode() && !SecureSettings.getBoolean(BilletApp.KEY_B21);
        // Must run after accountType and remoteLogin are assigned, because loading reads both.
        credentials = reloadCredentials();
    }

    /**
     * Returns the first account of this type with the given name; a null name matches none, since
     * String.equals(null) is false.
     */
    @Nullable
    private Account findAccount(String name) {
        for (Account a : listAccounts()) {
            if (a.name.equals(name)) {
                return a;
            }
        }
        return null;
    }

    @Nullable
    private StringPair loadCredentialsFromAccount() {
        final Account a = findAccount(SecureSettings.getString(BilletApp.KEY_ACCOUNT_NAME));
        if (a == null) {
            return null;
        }
        final String login = readLoginUserData(a);
        final byte[] password = readPassword(a);

        // A missing login or an empty or absent password makes the whole result null rather than a
        // partial pair.
        if (TextUtils.isEmpty(login)
                ||
                BilletUtils.isEmptyBytes(password)) {
            return null;
        }
        return StringPair.of(login, new String(password));
    }

    private String readLoginUserData(@NonNull Account a) {
        return accountManager.getUserData(a, LOGIN_KEY);
    }

    private byte[] readPassword(@NonNull Account a) {
        final String encodedPassword = accountManager.getPassword(a);
        return Base64.decode(encodedPassword, Base64.NO_WRAP);
    }

    @NonNull
    private List<Account> listAccounts() {
        return new ArrayList<>(
                Arrays.asList(
                        accountManager.getAccountsByType(accountType)
                )
        );
    }

    @Nullable
    private StringPair loadCredentialsFromSettings() {
        String login = SecureSettings.getString("loginClean");
        if (TextUtils.isEmpty(login)) {
            login = null;
        }
        byte[] password = null;
        // Any exception while reading the password is swallowed, leaving password null and thus
        // the result null.
        try {
            if (remoteLogin) {
                password = SecureSettings.getInstance().getRawPassword();
            } else {
                password = SecureSettings.getInstance().getDecryptedPassword();
            }
        } catch (Exception ignored) {

        }
        if (BilletUtils.isEmptyBytes(password)) {
            password = null;
        }
        return password == null || login == null ? null : StringPair.of(login, new String(password));
    }


    public void clearAccounts() {

        // Each removal failure is ignored so the loop goes on to the next account; only a failure
        // while listing the accounts reaches the outer handler and is logged.
        try {
            for (Account a : listAccounts()) {
                try {
                    accountManager.removeAccountExplicitly(a);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            BilletUtils.logError(e);
            AuditEvent.logException(e);
        }
    }


    // Credentials come from secure settings when remoteLogin is set, otherwise from the account manager.
    @Nullable
    public StringPair reloadCredentials() {
        if (remoteLogin) {
            return credentials = loadCredentialsFromSettings();
        }
        return credentials = loadCredentialsFromAccount();
    }


}
