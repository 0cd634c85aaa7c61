/*
 * Holds the swipe bookkeeping that advrecyclerview's SwipeableItemViewHolder interface needs, so a
 * concrete subclass only supplies getSwipeableContainerView. Each getter returns exactly what its
 * paired setter last stored, with no clamping or range checks. The four maximum swipe amounts
 * begin at fixed values from the constructor and keep them until the library or a subclass calls
 * the matching setter. onSlideAmountUpdated is empty, so slide updates change nothing unless a
 * subclass overrides it.
 */
package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemState;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder;

/**
 * Keeps swipe data in plain fields, except the state written by setSwipeStateFlags and
 * read by getSwipeStateFlags, which lives in
 * swipeManager.
 */
public abstract class SwipeableViewHolder extends RecyclerView.ViewHolder
                                          implements SwipeableItemViewHolder
{
    /**
     * Not final, but only the constructor assigns it; getSwipeState hands the library this same
     * object.
     */
    private SwipeableItemState swipeManager;
    /**
     * Stays at the Java default 0.0f until setSwipeItemHorizontalSlideAmount is
     * called, and swipeDistance likewise until setSwipeItemVerticalSlideAmount.
     */
    private float swipeOffset;
    /**
     * Holds the value given to setSwipeResult and returned by getSwipeResult; starts at 0.
     */
    private int swipeDirection;
    /**
     * Backs setAfterSwipeReaction and getAfterSwipeReaction; starts at 0.
     */
    private int swipeResultAction;
    /**
     * Read by isProportionalSwipeAmountModeEnabled and written by
     * setProportionalSwipeAmountModeEnabled.
     */
    private boolean swipeEnabled;
    /**
     * Backs getMaxLeftSwipeAmount and setMaxLeftSwipeAmount.
     */
    private float leftSwipeMin;
    /**
     * Backs getMaxUpSwipeAmount and setMaxUpSwipeAmount.
     */
    private float leftSwipeMax;
    /**
     * Backs getMaxRightSwipeAmount and setMaxRightSwipeAmount.
     */
    private float rightSwipeMin;
    /**
     * Backs getMaxDownSwipeAmount and setMaxDownSwipeAmount.
     */
    private float rightSwipeMax;
    /**
     * Backs getSwipeItemVerticalSlideAmount and its setter.
     */
    private float swipeDistance;

    public SwipeableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        swipeManager  = new SwipeableItemState();
        swipeDirection  = 0;
        swipeResultAction  = 0;
        // Swiping starts enabled, and setProportionalSwipeAmountModeEnabled(false) turns it off.
        swipeEnabled  = true;

        // Starting maximums are negative for left and up and positive for right and down; for
        // example, getMaxUpSwipeAmount returns -65537.0f until setMaxUpSwipeAmount is called.
        leftSwipeMin = -65536.0f;
        leftSwipeMax = -65537.0f;
        rightSwipeMin = 65536.0f;
        rightSwipeMax  = 65537.0f;

    }

    /**
     * Returns the swipeable view.
     */
    @Override
    @NonNull
    public abstract View getSwipeableContainerView();

    /**
     * Empty body, so slide amount updates have no effect here.
     */
    @Override
    public void onSlideAmountUpdated(float maxSwipeDistance, float translationDirection, boolean isLeftBackground)
    {
    }

    /**
     * Forwarded to swipeManager, and getSwipeStateFlags reads it back from there.
     */
    @Override
    public void setSwipeStateFlags(int swipeState)
    {
        swipeManager.setFlags(swipeState);
    }

    @Override
    public @NonNull SwipeableItemState getSwipeState()
    {
        return swipeManager;
    }

    @Override
    public float getSwipeItemHorizontalSlideAmount()
    {
        return swipeOffset;
    }

    @Override
    public void setSwipeItemHorizontalSlideAmount(float swipeOffset)
    {
        this.swipeOffset = swipeOffset;
    }

    @Override
    public int getSwipeStateFlags()
    {
        return swipeManager.getFlags();
    }

    @Override
    public int getAfterSwipeReaction()
    {
        return swipeResultAction;
    }

    @Override
    public void setAfterSwipeReaction(int swipeResultAction)
    {
        this.swipeResultAction = swipeResultAction;
    }

    @Override
    public int getSwipeResult()
    {
        // Returns the field named swipeDirection, which only setSwipeResult changes after
        // construction.
        return swipeDirection;
    }

    @Override
    public void setSwipeResult(int swipedDirection)
    {
        this.swipeDirection = swipedDirection;
    }

    @Override
    public void setSwipeItemVerticalSlideAmount(float swipeDistance)
    {
        this.swipeDistance = swipeDistance;
    }

    @Override
    public float getSwipeItemVerticalSlideAmount()
    {
        return swipeDistance;
    }

    @Override
    public void setMaxUpSwipeAmount(float leftSwipeMax)
    {
        this.leftSwipeMax = leftSwipeMax;
    }

    @Override
    public float getMaxUpSwipeAmount()
    {
        return leftSwipeMax;
    }

    @Override
    public void setMaxDownSwipeAmount(float rightSwipeMax)
    {
        this.rightSwipeMax = rightSwipeMax;
    }

    @Override
    public float getMaxDownSwipeAmount()
    {
        return rightSwipeMax;
    }

    @Override
    public float getMaxLeftSwipeAmount()
    {
        return leftSwipeMin;
    }

    @Override
    public void setMaxLeftSwipeAmount(float leftSwipeMin)
    {
        this.leftSwipeMin = leftSwipeMin;
    }

    @Override
    public float getMaxRightSwipeAmount()
    {
        return rightSwipeMin;
    }

    @Override
    public void setMaxRightSwipeAmount(float rightSwipeMin)
    {
        this.rightSwipeMin = rightSwipeMin;
    }

    @Override
    public boolean isProportionalSwipeAmountModeEnabled()
    {
        return swipeEnabled;
    }

    @Override
    public void setProportionalSwipeAmountModeEnabled(boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }
}
