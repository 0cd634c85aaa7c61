/*
 * Drives the passenger profiles screen through MainScreenRig under Robolectric. Each UI test signs
 * in, opens the screen and waits for the signed-in user's row before it works through the add
 * form, a row's popup menu or the confirmation dialog. rows() renders every adapter position as a
 * "name / document" string, so the waits and assertions compare text instead of views. form() and
 * rowMenu() find the dialog or menu that the next step needs. The UI tests set the fields rig,
 * screen and list before calling these helpers, and tearDown stops the rig. The last test only
 * round-trips the main document flag through PersonDto.
 */
package com.garratro.billet.clientv2.data;

import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.FragmentProfiles;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding3;
import com.garratro.billet.clientv2.databinding.ListFragmentBinding2;
import com.garratro.billet.clientv2.databinding.ShadowedInfoBinding;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dialogs.DialogCancelOk;

/**
 * From the main screen's passenger profiles item: a passenger is added with the form, its
 * document number edited from its row's menu, then deleted after the confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerProfilesTest {
    /**
     * Stays null in the test that builds no rig, which is why tearDown checks it before stopping.
     */
    private MainScreenRig rig;
    private FragmentProfiles screen;
    /**
     * Each UI test assigns this before rows() or rowMenu() runs, because both read its adapter
     * directly.
     */
    private ListView list;

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    /** The rows as shown: "full name / document". */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        // A null convertView makes the adapter build a fresh row view each time, so the text
        // reflects its current data. A missing adapter yields an empty list, which lets idleUntil
        // poll before the list is filled. For example, textInfo2 "A B" with textInfo1 "X1" gives
        // "A B / X1".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ShadowedInfoBinding row = ShadowedInfoBinding.bind(list.getAdapter().getView(i, null, list));
            out.add(row.textInfo2.getText() + " / " + row.textInfo1.getText());
        }
        return out;
    }

    /** The text inputs below v, in order. */
    public static void inputs(View v, List<CommonText> out) {
        // Depth-first in child index order, which gives the form's top-to-bottom order that the
        // tests index into. A CommonText is collected without descending into it, so views nested
        // inside one are not counted.
        if (v instanceof CommonText) out.add((CommonText) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) inputs(((ViewGroup) v).getChildAt(i), out);
    }

    /** The profile form as shown: last name, first name, ..., the document number last. */
    private DialogProfile form(List<CommonText> out) throws InterruptedException {
        // Skips DialogProfile children that are being removed, so a dismissed add dialog is not
        // picked up when the edit dialog is awaited.
        DialogProfile dialog = (DialogProfile) rig.awaitChild(screen, f -> f instanceof DialogProfile && !f.isRemoving());
        // Clears before each poll so repeated collection doesn't duplicate inputs. Three or more
        // inputs means the form is filled in enough for the indexes the tests use: 0, 1 and the
        // last.
        idleUntil(() -> { out.clear(); inputs(dialog.requireView(), out); return out.size() >= 3; });
        return dialog;
    }

    /** Opens the row's menu and chooses the item. */
    private void rowMenu(String name, int item) {
        // The match is exact, so the name must be the whole part before " / " as rows() builds it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (ShadowedInfoBinding.bind(row).textInfo2.getText().toString().equals(name)) {
                // The click shows a popup. ShadowPopupMenu returns the latest one, and its item
                // listener is called directly with the item found by id instead of tapping a
                // rendered menu.
                ShadowedInfoBinding.bind(row).cardView.performClick();
                PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
                return;
            }
        }
        // The current rows go into the message so a failed lookup shows what was listed.
        throw new AssertionError("no row " + name + " in " + rows());
    }

    @Test
    public void addEditAndDeleteAPassenger() throws Exception {
        // The passengers are kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        // The city lets passengers be removed.
        rig.applyCity(Map.of("allowRemovePassengers", "true"));
        screen = rig.open(ItemType.PASSENGER_PROFILES, FragmentProfiles.class);
        ListFragmentBinding2 view = ListFragmentBinding2.bind(screen.requireView());
        list = view.listView;
        // The user's own row must show before any step runs. The assertion after the wait reports
        // the rows if the wait gave up.
        idleUntil(() -> rows().stream().anyMatch(r -> r.contains("Rider")));
        assertTrue(String.valueOf(rows()), rows().stream().anyMatch(r -> r.contains("Rider")));

        // Add.
        view.fab.performClick();
        List<CommonText> fields = new ArrayList<>();
        DialogProfile add = form(fields);
        fields.get(0).setText("Stone");
        fields.get(1).setText("Mia");
        // The document number is the last input in the form's order. The other fields keep
        // whatever the form put in them.
        fields.get(fields.size() - 1).setText("P7654321");
        MainScreenRig.tap(DialogButtonsBinding3.bind(add.requireView()).lightButton);
        idleUntil(() -> rows().stream().anyMatch(r -> r.contains("Stone")));
        String added = rows().stream().filter(r -> r.contains("Stone")).findFirst().orElse(null);
        assertNotNull(String.valueOf(rows()), added);
        assertTrue(added, added.endsWith(" / P7654321"));
        // The name part is taken from the displayed row rather than built from the typed values,
        // because rowMenu matches the displayed text exactly.
        String name = added.substring(0, added.indexOf(" / "));
        // Dismissing marks the add dialog as removing, so the next form() call finds the edit
        // dialog instead.
        add.dismiss();

        // Edit its document number.
        rowMenu(name, R.id.editProfile);
        DialogProfile edit = form(fields);
        fields.get(fields.size() - 1).setText("P1111111");
        MainScreenRig.tap(DialogButtonsBinding3.bind(edit.requireView()).lightButton);
        // The exact "name / P1111111" string must appear, so both the name and the new number have
        // to match.
        idleUntil(() -> rows().contains(name + " / P1111111"));
        assertTrue(String.valueOf(rows()), rows().contains(name + " / P1111111"));
        edit.dismiss();

        // Delete it, once confirmed.
        rowMenu(name, R.id.deleteProfile);
        Fragment confirm = rig.awaitChild(screen, f -> f instanceof DialogCancelOk);
        MainScreenRig.tap(DialogConfirmBinding.bind(confirm.requireView()).btnOk);
        // The row counts as gone once no row starts with the name. The following check requires
        // other rows to remain.
        idleUntil(() -> rows().stream().noneMatch(r -> r.startsWith(name)));
        assertFalse(String.valueOf(rows()), rows().stream().anyMatch(r -> r.startsWith(name)));
        assertFalse(rows().isEmpty());
    }

    @Test
    public void editingTheMainPassengerKeepsTheUsersServerId() throws Exception {
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        // The current profile's id turns nonzero once sign-in has stored it. It is recorded only
        // after that, so the final comparison is against the stored id.
        idleUntil(() -> UserProfile.getCurrent().id != 0);
        long id = UserProfile.getCurrent().id;
        screen = rig.open(ItemType.PASSENGER_PROFILES, FragmentProfiles.class);
        list = ListFragmentBinding2.bind(screen.requireView()).listView;
        idleUntil(() -> rows().stream().anyMatch(r -> r.contains("Rider")));
        String rider = rows().stream().filter(r -> r.contains("Rider")).findFirst().orElseThrow();

        // The stand-in's one passenger is the user's main person.
        rowMenu(rider.substring(0, rider.indexOf(" / ")), R.id.editProfile);
        List<CommonText> fields = new ArrayList<>();
        DialogProfile edit = form(fields);
        fields.get(fields.size() - 1).setText("P2222222");
        MainScreenRig.tap(DialogButtonsBinding3.bind(edit.requireView()).lightButton);
        idleUntil(() -> rows().stream().anyMatch(r -> r.endsWith(" / P2222222")));
        // An extra idle after the row updates lets any remaining work from the save run before the
        // id is compared.
        MainScreenRig.idle();
        assertEquals(id, UserProfile.getCurrent().id);
    }

    @Test
    public void theMainDocumentKindSurvivesTheServerForm() {
        TrainPerson person = new TrainPerson();
        person.setMainDocPassport(true);
        // Both true and false are round-tripped, so a flag that always came back with one fixed
        // value would fail one of the two checks.
        assertTrue(PersonDto.Companion.fromTrainPerson(person).toTrainPerson().isMainDocPassport());
        person.setMainDocPassport(false);
        assertFalse(PersonDto.Companion.fromTrainPerson(person).toTrainPerson().isMainDocPassport());
    }
}
