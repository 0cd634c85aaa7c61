package com.garratro.billet.clientv2.enr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.EditDialogBinding;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dialogs.DialogCancelOk;

/**
 * J38 suggestions: a filled suggestion is confirmed and sent to the stand-in, which thanks the user;
 * a blank suggestion keeps the send button off and a malformed e-mail is refused before any
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestionDialogTest {

    public static class Host extends JoinedScreenHost {
        @Override
        protected List<Class<?>> screenComponents() {
            return of(DialogUserSuggestionEnrEntryPoint.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            DialogUserSuggestionEnrMembersInjector.create(app::getConfig, app::getLocalSettings).injectMembers((UserSuggestionDialog) screen);
        }
    }

    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new WalletBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static EditDialogBinding fill(UserSuggestionDialog dialog, String email, String comment) {
        EditDialogBinding form = EditDialogBinding.bind(dialog.requireView());
        CommonText.setTextValue(form.textField1, "Jane");
        CommonText.setTextValue(form.textField, email);
        form.editText.setText(comment);
        form.lightButton.performClick();
        return form;
    }

    private static DialogCancelOk confirmation(UserSuggestionDialog dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogCancelOk && f.getView() != null) return (DialogCancelOk) f;
        }
        return null;
    }

    @Test
    public void suggestionIsConfirmedAndSent() throws Exception {
        UserSuggestionDialog dialog = new UserSuggestionDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        EditDialogBinding form = fill(dialog, "jane@example.com", "A night bus on route 5, please");
        WalletBackend.idleUntil(() -> confirmation(dialog) != null);
        DialogConfirmBinding.bind(confirmation(dialog).requireView()).btnOk.performClick();

        String thanks = host.getString(R.string.feedback_sent_dialog_title);
        WalletBackend.idleUntil(() -> texts(form.bottomMessage).contains(thanks));
        assertTrue(texts(form.bottomMessage), texts(form.bottomMessage).contains(thanks));
    }

    @Test
    public void emptySuggestionIsRefused() throws Exception {
        UserSuggestionDialog dialog = new UserSuggestionDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        EditDialogBinding form = fill(dialog, "jane@example.com", "   ");
        HiltTestHost.idle();

        assertFalse("a blank field keeps the send button off", form.lightButton.isEnabled());
        assertFalse(confirmation(dialog) != null);
    }

    @Test
    public void malformedEmailIsRefused() throws Exception {
        UserSuggestionDialog dialog = new UserSuggestionDialog();
        Host host = HiltTestHost.show(Host.class, dialog);
        EditDialogBinding form = fill(dialog, "jane.example.com", "A night bus on route 5, please");
        HiltTestHost.idle();

        assertTrue(texts(form.topMessage).contains(host.getString(R.string.error_invalid_field_email)));
        assertFalse(confirmation(dialog) != null);
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
