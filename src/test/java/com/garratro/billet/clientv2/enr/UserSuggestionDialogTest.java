/*
 * Opens the suggestion dialog from a signed-in main screen and submits it through fill(), which
 * sets the name, the e-mail and the comment and then taps send. Valid input must lead to a
 * DialogCancelOk child. Its OK sends the appeal to the rig's server, and the test waits for the
 * thanks text and reads the text the server received. A blank comment or a malformed e-mail must
 * lead to no confirmation, and a blank one also to nothing sent. confirmation() counts only a
 * DialogCancelOk whose view already exists.
 */
package com.garratro.billet.clientv2.enr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.EditDialogBinding;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialogs.DialogCancelOk;

/**
 * Suggestions, from the drawer: a filled suggestion is confirmed and sent to the stand-in,
 * which thanks the user; a blank suggestion keeps the send button off and a malformed e-mail is refused before any
 * confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestionDialogTest {

    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /**
     * The name is always the same. The e-mail goes to textField and the comment to editText, and
     * send is tapped at once, so validation runs on exactly these values.
     */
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
            // A DialogCancelOk whose view is not created yet is not returned, so callers get only
            // a confirmation they can tap.
            if (f instanceof DialogCancelOk && f.getView() != null) return (DialogCancelOk) f;
        }
        return null;
    }

    @Test
    public void suggestionIsConfirmedAndSent() throws Exception {
        UserSuggestionDialog dialog = rig.open(ItemType.ENR_SUGGESTIONS, UserSuggestionDialog.class);
        EditDialogBinding form = fill(dialog, "jane@example.com", "A night bus on route 5, please");
        MainScreenRig.idleUntil(() -> confirmation(dialog) != null);
        DialogConfirmBinding.bind(confirmation(dialog).requireView()).btnOk.performClick();

        String thanks = rig.app.getString(R.string.feedback_sent_dialog_title);
        // The thanks appear in bottomMessage. texts() collects all TextViews under it, so the
        // title may sit in any nested child.
        MainScreenRig.idleUntil(() -> texts(form.bottomMessage).contains(thanks));
        assertTrue(texts(form.bottomMessage), texts(form.bottomMessage).contains(thanks));
        // The first appeal the server recorded must carry the comment unchanged under "text".
        assertEquals("A night bus on route 5, please", rig.server.appeals().get(0).get("text"));
    }

    @Test
    public void emptySuggestionIsRefused() throws Exception {
        UserSuggestionDialog dialog = rig.open(ItemType.ENR_SUGGESTIONS, UserSuggestionDialog.class);
        // A comment of only spaces counts as blank.
        EditDialogBinding form = fill(dialog, "jane@example.com", "   ");
        MainScreenRig.idle();

        assertFalse("a blank field keeps the send button off", form.lightButton.isEnabled());
        assertFalse(confirmation(dialog) != null);
        // The server recorded no appeal at all.
        assertTrue(rig.server.appeals().isEmpty());
    }

    @Test
    public void malformedEmailIsRefused() throws Exception {
        UserSuggestionDialog dialog = rig.open(ItemType.ENR_SUGGESTIONS, UserSuggestionDialog.class);
        // The e-mail has no "@", which must be refused with an error in topMessage.
        EditDialogBinding form = fill(dialog, "jane.example.com", "A night bus on route 5, please");
        MainScreenRig.idle();

        assertTrue(texts(form.topMessage).contains(rig.app.getString(R.string.error_invalid_field_email)));
        assertFalse(confirmation(dialog) != null);
    }

    /**
     * Same depth-first text gathering as in the wallet test: each TextView's text is followed by
     * "|".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
