package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;

/**
 * Adds its own DraggableItemState on top of the swipe state inherited from SwipeableViewHolder.
 */
public abstract class DraggableSwipeableViewHolder extends SwipeableViewHolder
                                                   implements DraggableItemViewHolder
{
    private final DraggableItemState dragManager;

    public DraggableSwipeableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        // Created once here and final, so getDragState never returns null.
        dragManager = new DraggableItemState();
    }

    @Override
    @NonNull
    public DraggableItemState getDragState()
    {
        return dragManager;
    }

    @Override
    public int getDragStateFlags()
    {
        return dragManager.getFlags();
    }

    @Override
    public void setDragStateFlags(int draggingState)
    {
        dragManager.setFlags(draggingState);
    }
}
