/*
 * Keeps the expand state that advrecyclerview's ExpandableItemViewHolder interface needs in one
 * ExpandableItemState per holder; getExpandState returns that object, and the flag getter and
 * setter read and write its flags.
 */
package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;

public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder
                                           implements ExpandableItemViewHolder
{
    private final ExpandableItemState expandableManager;

    public ExpandableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        // Final and set once here, so getExpandState never returns null.
        expandableManager = new ExpandableItemState();
    }

    @Override
    @NonNull
    public ExpandableItemState getExpandState()
    {
        return expandableManager;
    }

    @Override
    public int getExpandStateFlags()
    {
        return expandableManager.getFlags();
    }

    @Override
    public void setExpandStateFlags(int draggingState)
    {
        // Although the parameter is named draggingState, the value is stored as this holder's
        // expand flags.
        expandableManager.setFlags(draggingState);
    }
}
