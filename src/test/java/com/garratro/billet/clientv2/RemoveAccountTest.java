package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garratro.billet.commonlib.AuthRig;
import com.garratro.billet.commonlib.authorize.AuthorizationViewModel;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.ApiResult;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.di.AppComponentEntryPoint;
import auth.AuthResult;
import dagger.hilt.android.EntryPointAccessors;
import dialogs.DialogCancelOk;

/**
 * J9: remove the account with a code (DialogRemoveAccount, injected by the app's component). A
 * user without debts or money gets the code, enters it, confirms, and is gone from the server; the
 * seeded user's trips are debts that stop the removal at its first step.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {
    private static final String LOGIN = "971501234567";
    private static final String PASSWORD = "secret12";

    /** The screen that opens the dialog (the profile screen in the app): it loads the accounts. */
    public static class Host extends HiltTestHost implements DialogRemoveAccount.FromDialogRemoveAccount {
        boolean removed;

        @Override public void onAccountRemoved() { removed = true; }
        @Override public void selectEvent(long id) { }
        @Override public void loadAccountsAsync(Consumer<ApiResult<List<Account>>> handler) {
            ApiClient.getInstance().fetchAccounts((data, error) -> handler.accept(
                    error != null ? ApiResult.failure(error, false) : ApiResult.success(Account.fromRawList(data))));
        }
    }

    static {
        // As on a device, Retrofit hands the legacy ApiClient's answers to the main thread (it
        // picks its Android platform by this property); the dialog animates on them.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private AuthRig rig;

    @Before
    public void start() throws Exception {
        rig = new AuthRig();
        EntryPointAccessors.fromApplication(rig.context, AppComponentEntryPoint.class).getLocalSettings().setHostUrl(rig.server.baseUrl());
    }

    @After
    public void stop() {
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
        if (rig != null) rig.stop();
    }

    private void signIn(String login, String password) throws Exception {
        AuthResult token = AuthRig.await(c -> rig.tokens.getToken(login, password, null, c));
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(rig.context, AppComponentEntryPoint.class);
        entry.getSessionStore().setQuery(login);
        entry.getSessionStore().setTitle(((AuthResult.TokenSuccess) token).getToken());
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
    }

    private static DialogCancelOk prompt(Fragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments())
            if (f instanceof DialogCancelOk) return (DialogCancelOk) f;
        return null;
    }

    @Test
    public void anAccountWithoutDebtsIsRemovedWithTheCode() throws Exception {
        rig.server.setCaptchaRequired(false);
        rig.profile.setLogin("+" + LOGIN);
        AuthorizationViewModel signUp = rig.authorizationViewModel();
        assertTrue((Boolean) AuthRig.await(c -> signUp.requestOtpRegister(null, null, null, false, c)));
        StringPair tokens = AuthRig.await(c -> signUp.register(PASSWORD, rig.server.lastOtp(LOGIN), null, c));
        assertNotNull(tokens);
        signIn(LOGIN, PASSWORD);

        DialogRemoveAccount dialog = new DialogRemoveAccount();
        Host host = HiltTestHost.show(Host.class, dialog);
        View view = dialog.requireView();
        view.findViewById(R.id.cancel_button).performClick();
        WalletBackend.idleUntil(() -> rig.server.lastOtp(LOGIN) != null && !rig.server.lastOtp(LOGIN).isEmpty()
                && prompt(dialog) == null && view.findViewById(R.id.cancel_button).isEnabled());
        String code = rig.server.lastOtp(LOGIN);

        ((CommonMaskedNumber) view.findViewById(R.id.masked_number)).setNumbers(code);
        view.findViewById(R.id.cancel_button).performClick();
        WalletBackend.idleUntil(() -> prompt(dialog) != null && prompt(dialog).getView() != null);
        prompt(dialog).requireView().findViewById(com.garratro.billet.commonlib.R.id.btn_ok).performClick();
        WalletBackend.idleUntil(() -> host.removed);

        assertTrue(host.removed);
        AuthResult again = AuthRig.await(c -> rig.tokens.getToken(LOGIN, PASSWORD, null, c));
        assertFalse(String.valueOf(again), again instanceof AuthResult.TokenSuccess);
    }

    @Test
    public void debtsStopTheRemovalAtTheFirstStep() throws Exception {
        signIn(stubs.backend.BackendServer.DEMO_LOGIN, stubs.backend.BackendServer.DEMO_PASSWORD);
        DialogRemoveAccount dialog = new DialogRemoveAccount();
        HiltTestHost.show(Host.class, dialog);
        dialog.requireView().findViewById(R.id.cancel_button).performClick();
        WalletBackend.idleUntil(() -> prompt(dialog) != null && prompt(dialog).getView() != null);

        DialogCancelOk debts = prompt(dialog);
        assertNotNull(debts);
        assertEquals(dialog.getString(R.string.rma_instruction_header),
                ((android.widget.TextView) debts.requireView().findViewById(com.garratro.billet.commonlib.R.id.text_title)).getText().toString());
    }
}
