/*
 * Gives RecyclerView items the drag bookkeeping that advrecyclerview's DraggableItemViewHolder
 * interface needs, so a concrete subclass only has to add its own view binding.
 */
package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;

/**
 * Owns a single DraggableItemState made at construction; getDragState returns it, and the flag
 * accessors delegate to it.
 */
public abstract class DraggableViewHolder extends RecyclerView.ViewHolder
                                          implements DraggableItemViewHolder
{
    private final DraggableItemState dragManager;

    public DraggableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        // Assigned once and final, so getDragState never returns null and the library sees one
        // state object per holder for the holder's whole life.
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
        // Flags stored here are what getDragStateFlags and the object from getDragState report
        // next.
        dragManager.setFlags(draggingState);
    }
}
