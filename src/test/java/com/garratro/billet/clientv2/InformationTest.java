package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.databinding.ExpandableCardBinding;
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding3;
import com.garratro.billet.clientv2.databinding.ListRefreshBinding;
import com.garratro.billet.clientv2.databinding.ResultItemBinding;
import com.garratro.billet.clientv2.databinding.SubsamplingImageBinding;
import com.garratro.billet.clientv2.faq.FragmentFaq;
import com.garratro.billet.clientv2.news.DialogDisplayNews;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.NewsItem;

/** News, FAQ, and the price and scheme images, each opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    private MainScreenRig rig;
    /**
     * Kept so the image test can find the second image screen among the main screen's children.
     */
    private FragmentMain main;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        main = rig.signedInInCity();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void openANewsArticleAndFindItRead() throws Exception {
        FragmentNews news = rig.open(ItemType.NEWS_LIST, FragmentNews.class);
        ListRefreshBinding list = ListRefreshBinding.bind(news.requireView());
        MainScreenRig.idleUntil(() -> list.listView.getAdapter().getCount() >= 3);
        ListAdapter items = list.listView.getAdapter();
        assertEquals(3, items.getCount());
        // The same item object is polled later, so opening the article must mark this instance
        // read.
        NewsItem first = (NewsItem) items.getItem(0);
        assertFalse(first.isRead());

        // A null convertView makes the adapter build a fresh row outside the list; clicking its
        // title still runs the adapter's listener.
        View row = items.getView(0, null, list.listView);
        assertTrue(ResultItemBinding.bind(row).textFirst.performClick());
        rig.awaitChild(news, f -> f instanceof DialogDisplayNews);
        MainScreenRig.idleUntil(() -> first.isRead());
        assertTrue(first.isRead());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readTheFaq() throws Exception {
        FragmentFaq faq = rig.open(ItemType.FAQ_SA, FragmentFaq.class);
        RecyclerView list = FragmentContainerBinding3.bind(faq.requireView()).recyclerView;
        MainScreenRig.idleUntil(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // The raw type lets createViewHolder and bindViewHolder take the holder whatever the
        // adapter's holder type is.
        @SuppressWarnings("rawtypes") RecyclerView.Adapter adapter = list.getAdapter();
        // View type 0 with position 0 binds the first FAQ entry into a row that is not attached to
        // the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        ExpandableCardBinding card = ExpandableCardBinding.bind(row.itemView);
        assertEquals("How do I add a card?", card.titleText.getText().toString());
        assertEquals("Open Cards and tap the plus button.", card.subtitleText.getText().toString());
        // One looper pass after the click is enough for the expanded state to show the right icon.
        assertTrue(card.shadowedFrame.performClick());
        MainScreenRig.idle();
        assertEquals(View.VISIBLE, card.rightIcon.getVisibility());
    }

    @Test
    public void showThePricesAndTheSchemeImages() throws Exception {
        FragmentImage prices = rig.open(ItemType.PRICES_AND_TIMES, FragmentImage.class);
        assertShowsImage(prices);
        // Both items open a FragmentImage, so the second is found as a child of the main screen
        // that is not the prices instance.
        rig.open(ItemType.PATH_MAP_IMAGE, FragmentImage.class);
        assertShowsImage(rig.awaitChild(main, f -> f instanceof FragmentImage && f != prices));
    }

    /**
     * The image is decoded asynchronously, so this waits, for at most about 10 s, until the view
     * has one.
     */
    private static void assertShowsImage(androidx.fragment.app.Fragment screen) throws InterruptedException {
        SubsamplingImageBinding image = SubsamplingImageBinding.bind(screen.requireView());
        MainScreenRig.idleUntil(() -> image.scaleImageView.hasImage());
        assertTrue(image.scaleImageView.hasImage());
    }
}
