/*
 * Checks generated bindings against numeric resource ids written as literals. inflate must set
 * each field to the very view that findViewById returns for its id. The literals must map to the
 * named resources of this build. bind over a view lacking the children must throw a
 * NullPointerException naming the first id it could not find. The literals hold only while the
 * resource table keeps assigning the same numbers, and the second test checks two of them against
 * their names.
 */
package com.garratro.billet.clientv2.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A view binding over the layout its literal id names, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void inflateFindsEveryChildByItsLiteralId() {
        SimpleRowBinding binding = SimpleRowBinding.inflate(LayoutInflater.from(context));

        // assertSame checks identity, so the field must be the inflated view itself, not an equal
        // copy.
        assertSame(binding.titleText, binding.getRoot().findViewById(2131363970));
        assertSame(binding.detailText, binding.getRoot().findViewById(2131362192));
        assertSame(binding.subtitleText, binding.getRoot().findViewById(2131363875));
        assertSame(binding.listLayout, binding.getRoot().findViewById(2131362364));
    }

    @Test
    public void literalIdsResolveToTheNamedResources() {
        // Type and entry name are joined so one comparison checks both parts of the layout's
        // resource name.
        assertEquals("layout/simple_row", context.getResources().getResourceTypeName(2131558517)
                + "/" + context.getResources().getResourceEntryName(2131558517));
        assertEquals("text_name", context.getResources().getResourceEntryName(2131363970));
    }

    @Test
    public void bindReportsTheFirstMissingChild() {
        try {
            // An empty FrameLayout has none of the bound children. The message must end with the
            // entry name of the id that detailText is bound to above, so that is the child bind
            // looks up first.
            SimpleRowBinding.bind(new FrameLayout(context));
            // fail() throws an AssertionError, which the NullPointerException catch does not
            // catch, so the test fails if bind returns normally.
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(":id/"
                    + context.getResources().getResourceEntryName(2131362192)));
        }
    }

    @Test
    public void ticketInflatesAndFindsItsViews() {
        TicketBinding binding = TicketBinding.inflate(LayoutInflater.from(context));

        // The root view is also exposed as the infoRow field, so both must be the same object.
        assertSame(binding.getRoot(), binding.infoRow);
        assertSame(binding.firstButton, binding.getRoot().findViewById(2131361977));
        assertSame(binding.ticket, binding.getRoot().findViewById(2131362870));
        assertSame(binding.caption, binding.getRoot().findViewById(2131363218));
        assertSame(binding.detail5, binding.getRoot().findViewById(2131363901));
    }
}
