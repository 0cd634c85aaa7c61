package com.garratro.billet.clientv2.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.control.ItemTypeSpinner;
import com.garratro.billet.clientv2.databinding.ContentRecyclerBinding;
import com.garratro.billet.clientv2.databinding.DialogBinding2;
import com.garratro.billet.clientv2.databinding.ProgressItemBinding;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.data.dto.MenuTile;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * From the main screen's drawer: in edit mode a tile that opens the news is created (type,
 * screen, name, an icon from the gallery), moved to the front of the grid, and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void aTileIsCreatedMovedAndOpened() throws Exception {
        FragmentMain main = rig.signedIn();
        FragmentTiles tiles = rig.open(ItemType.TILES, FragmentTiles.class);
        // The screen's own binding: its edit toggle has moved into the header.
        java.lang.reflect.Field field = FragmentTiles.class.getDeclaredField("binding");
        field.setAccessible(true);
        ContentRecyclerBinding view = (ContentRecyclerBinding) field.get(tiles);
        RecyclerView grid = view.secondList;
        MainScreenRig.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);

        // Edit mode, then the add button's first item: a new tile.
        assertTrue(view.getBtnEdit().performClick());
        view.fab.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        TileCreateDialog create = (TileCreateDialog) rig.awaitChild(tiles, f -> f instanceof TileCreateDialog);
        DialogBinding2 form = DialogBinding2.bind(create.requireView());

        pick(form.spinner, rig.app.getString(MenuTile.TileAction.NAVIGATE.displayNameRes));
        MainScreenRig.idleUntil(() -> find(form.frame, ItemTypeSpinner.class) != null);
        pick(find(form.frame, ItemTypeSpinner.class), ItemType.NEWS_LIST);
        form.commonText.getEditText().setText("News");
        // An icon from the gallery.
        MainScreenRig.idleUntil(() -> form.secondLayout.getChildCount() > 0);
        assertTrue(MainScreenRig.tap(form.secondLayout.getChildAt(0)));
        assertTrue(MainScreenRig.tap(form.lightButton));
        MainScreenRig.idle();

        MenuTile created = tileNamed("News");
        assertNotNull("the new tile is stored", created);
        assertEquals(ItemType.NEWS_LIST.name(), created.name1);
        int from = ((AdapterTiles) unwrapped(grid)).indexOfTile(created);
        assertTrue(from > 0);

        // Dropped at the front, as the drag-and-drop manager reports a drop to the adapter (its
        // frame-driven drag never settles under Robolectric's self-advancing frames): the order is stored.
        ((AdapterTiles) unwrapped(grid)).onMoveItem(from, 0);
        assertEquals("News", MenuTile.getAllTiles().get(0).description);

        // Out of edit mode, the tile opens its screen.
        view.getBtnEdit().performClick();
        grid.getAdapter().notifyDataSetChanged();
        grid.scrollToPosition(0);
        MainScreenRig.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertTrue(MainScreenRig.tap(ProgressItemBinding.bind(grid.findViewHolderForAdapterPosition(0).itemView).containerShadowed));
        rig.awaitChild(main, f -> f instanceof FragmentNews);
    }

    private static RecyclerView.Adapter<?> unwrapped(RecyclerView grid) {
        return com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), AdapterTiles.class);
    }

    private static MenuTile tileNamed(String name) {
        for (MenuTile t : MenuTile.getAllTiles()) if (name.equals(t.description)) return t;
        return null;
    }

    /** Chooses an entry as a user does, through the spinner inside the labelled control. */
    private static <T> void pick(LabeledSpinner<T> labeled, T item) {
        int index = labeled.getItems().indexOf(item);
        assertTrue(item + " offered", index >= 0);
        find(labeled, Spinner.class).setSelection(index);
        MainScreenRig.idle();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
