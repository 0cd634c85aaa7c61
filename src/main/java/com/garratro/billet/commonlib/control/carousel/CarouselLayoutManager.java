package com.garratro.billet.commonlib.control.carousel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out equally sized items in one row (HORIZONTAL) or column (VERTICAL) with the current item
 * in the middle of the list. Each visible child is transformed by the post-layout listener
 * according to its distance from the centre, measured in items. With circleLayout the items repeat
 * endlessly in both directions, each shown once at a time.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Items on each side of the centre that are laid out.
     */
    private static final int SIDE_ITEMS = 2;

    private final int orientation;
    private final boolean circleLayout;
    private boolean snapEnabled;
    @Nullable
    private PostLayoutListener postLayoutListener;

    /**
     * Scroll offset in pixels; item i is centred when it equals i times the item size.
     */
    private int scrollOffset;
    private int itemWidth;
    private int itemHeight;
    private int pendingPosition = RecyclerView.NO_POSITION;

    /**
     * Gives the transform of a child placed itemPositionToCenterDiff items away from the centre.
     */
    public interface PostLayoutListener {
        ChildTransform transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
    }

    public void setPostLayoutListener(@Nullable PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL && getChildCount() > 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL && getChildCount() > 0;
    }

    private int getItemSize() {
        return orientation == HORIZONTAL ? itemWidth : itemHeight;
    }

    /**
     * Position of the item nearest the centre, within 0 until the item count.
     */
    public int getCenterItemPosition() {
        final int count = getItemCount();
        final int size = getItemSize();
        if (count == 0 || size == 0) {
            return 0;
        }
        final int position = Math.round((float) scrollOffset / size);
        return ((position % count) + count) % count;
    }

    /**
     * Distance in pixels that brings the nearest item to the centre; 0 while snapping is off.
     */
    public int getScrollToCenterOffset() {
        final int size = getItemSize();
        if (!snapEnabled || size == 0) {
            return 0;
        }
        return Math.round((float) scrollOffset / size) * size - scrollOffset;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        pendingPosition = position;
        scrollOffset = position * getItemSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final int distance = position * getItemSize() - scrollOffset;
        if (orientation == HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int consumed = delta;
        if (!circleLayout) {
            // Without wrapping the first and the last item cannot leave the centre.
            final int max = Math.max(0, (state.getItemCount() - 1) * getItemSize());
            final int target = Math.max(0, Math.min(max, scrollOffset + delta));
            consumed = target - scrollOffset;
        }
        scrollOffset += consumed;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (itemWidth == 0 || itemHeight == 0) {
            // All items share the size of the first one.
            final View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(view);
            itemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * getItemSize();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!circleLayout) {
            final int max = Math.max(0, (state.getItemCount() - 1) * getItemSize());
            scrollOffset = Math.max(0, Math.min(max, scrollOffset));
        }
        fill(recycler, state);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        final int count = state.getItemCount();
        final int size = getItemSize();
        if (count == 0 || size == 0) {
            return;
        }
        final float center = (float) scrollOffset / size;
        final int first = (int) Math.floor(center) - SIDE_ITEMS;
        final int last = (int) Math.ceil(center) + SIDE_ITEMS;
        final int parentCenterX = getWidth() / 2;
        final int parentCenterY = getHeight() / 2;
        for (int i = first; i <= last; i++) {
            int position = i;
            final float diff = i - center;
            if (circleLayout) {
                // Each item is laid out once, in the slot nearest the centre: two views of one item
                // would share its stable id.
                if (2 * diff < -count || 2 * diff >= count) {
                    continue;
                }
                position = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            final int offset = Math.round(diff * size);
            int left = parentCenterX - itemWidth / 2;
            int top = parentCenterY - itemHeight / 2;
            if (orientation == HORIZONTAL) {
                left += offset;
            } else {
                top += offset;
            }
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            applyTransform(view, diff);
        }
        final java.util.List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    private void applyTransform(View view, float diff) {
        if (postLayoutListener == null) {
            return;
        }
        final ChildTransform transform = postLayoutListener.transformChild(view, diff, orientation);
        view.setScaleX(transform.scaleX);
        view.setScaleY(transform.scaleY);
        view.setTranslationX(transform.translationX);
        view.setTranslationY(transform.translationY);
        view.setAlpha(transform.getAlpha());
    }
}
