package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.f_2;
import com.h6ah4i.android.widget.advrecyclerview.draggable.g_2;

/**
 * Owns a single f_2 made at construction; m returns it, and u and z delegate to it.
 */
public abstract class DraggableViewHolder extends RecyclerView.ViewHolder
                                          implements g_2
{
    private final f_2 dragManager;

    public DraggableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        dragManager = new f_2();
    }

    @Override
    @NonNull
    public f_2 m()
    {
        return dragManager;
    }

    @Override
    public int u()
    {
        return dragManager.a();
    }

    @Override
    public void z(int draggingState)
    {
        // The state is stored in dragManager, not in this holder.
        dragManager.f(draggingState);
    }
}
