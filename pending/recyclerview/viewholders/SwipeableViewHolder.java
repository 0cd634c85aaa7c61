package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemState;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemViewHolder;

/**
 * Keeps swipe data in plain fields, except the state written by t and read by n, which lives in
 * swipeManager.
 */
public abstract class SwipeableViewHolder extends RecyclerView.ViewHolder
                                          implements SwipeableItemViewHolder
{
    private SwipeableItemState swipeManager;
    /**
     * Stays at the Java default 0.0f until F is called, and swipeDistance likewise until c.
     */
    private float swipeOffset;
    private int swipeDirection;
    private int swipeResultAction;
    private boolean swipeEnabled;
    private float leftSwipeMin;
    private float leftSwipeMax;
    private float rightSwipeMin;
    private float rightSwipeMax;
    private float swipeDistance;

    public SwipeableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        swipeManager  = new SwipeableItemState();
        swipeDirection  = 0;
        swipeResultAction  = 0;
        // Swiping starts enabled, and h(false) turns it off.
        swipeEnabled  = true;

        // Each max lies one unit farther from zero than its min: -65537 against -65536, and 65537
        // against 65536.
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
    public abstract View v();

    /**
     * Does nothing here, and the arguments are not stored.
     */
    @Override
    public void H(float maxSwipeDistance, float translationDirection, boolean isLeftBackground)
    {
    }

    /**
     * Forwarded to swipeManager, and n reads it back from there.
     */
    @Override
    public void t(int swipeState)
    {
        swipeManager.e(swipeState);
    }

    @Override
    public @NonNull SwipeableItemState w()
    {
        return swipeManager;
    }

    @Override
    public float a()
    {
        return swipeOffset;
    }

    @Override
    public void F(float swipeOffset)
    {
        this.swipeOffset = swipeOffset;
    }

    @Override
    public int n()
    {
        return swipeManager.a();
    }

    @Override
    public int e()
    {
        return swipeResultAction;
    }

    @Override
    public void E(int swipeResultAction)
    {
        this.swipeResultAction = swipeResultAction;
    }

    @Override
    public int b()
    {
        return swipeDirection;
    }

    @Override
    public void y(int swipedDirection)
    {
        this.swipeDirection = swipedDirection;
    }

    @Override
    public void c(float swipeDistance)
    {
        this.swipeDistance = swipeDistance;
    }

    @Override
    public float o()
    {
        return swipeDistance;
    }

    /**
     * These setters store values as given, with no range or ordering check against the min values.
     */
    @Override
    public void x(float leftSwipeMax)
    {
        this.leftSwipeMax = leftSwipeMax;
    }

    @Override
    public float q()
    {
        return leftSwipeMax;
    }

    @Override
    public void f(float rightSwipeMax)
    {
        this.rightSwipeMax = rightSwipeMax;
    }

    @Override
    public float p()
    {
        return rightSwipeMax;
    }

    @Override
    public float l()
    {
        return leftSwipeMin;
    }

    @Override
    public void A(float leftSwipeMin)
    {
        this.leftSwipeMin = leftSwipeMin;
    }

    @Override
    public float s()
    {
        return rightSwipeMin;
    }

    @Override
    public void C(float rightSwipeMin)
    {
        this.rightSwipeMin = rightSwipeMin;
    }

    @Override
    public boolean g()
    {
        return swipeEnabled;
    }

    @Override
    public void h(boolean swipeEnabled)
    {
        this.swipeEnabled = swipeEnabled;
    }
}
