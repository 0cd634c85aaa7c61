package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.draggable.f_2;
import com.h6ah4i.android.widget.advrecyclerview.draggable.g_2;

/**
 * Adds its own f_2 on top of the swipe state inherited from SwipeableViewHolder.
 */
public abstract class DraggableSwipeableViewHolder extends SwipeableViewHolder
                                                   implements g_2
{
    private final f_2 dragManager;

    public DraggableSwipeableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        // Created once here and final, so m never returns null.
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
        dragManager.f(draggingState);
    }
}
