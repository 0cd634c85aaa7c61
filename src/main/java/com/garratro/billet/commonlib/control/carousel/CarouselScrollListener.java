/*
 * Snaps a carousel to its centred item after a scroll gesture ends. The settled flag is cleared
 * when the list starts dragging or settling. On the next idle state it is set again, after the
 * remaining offset from the CarouselLayoutManager is scrolled smoothly along its orientation.
 */
package com.garratro.billet.commonlib.control.carousel;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts true so that an idle event with no earlier drag or fling does not trigger a snap.
     */
    private boolean settled = true;

    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Other layout managers cannot report a centring offset, so the pending-snap flag is reset
        // and nothing is scrolled.
        if (!(lm instanceof CarouselLayoutManager)) {
            settled = true;
            return;
        }

        final CarouselLayoutManager clm = (CarouselLayoutManager) lm;

        // once scrolling stops, scroll the rest of the way to the centred item
        if (!settled && RecyclerView.SCROLL_STATE_IDLE == newState) {
            final int distance = clm.getScrollToCenterOffset();
            // 0 is the horizontal orientation
            if (clm.getOrientation() == 0) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
            settled = true;
        }

        // This check runs after the idle branch, so a drag or fling marks a snap as pending for
        // the next idle event.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState
                || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            settled = false;
        }
    }
}
