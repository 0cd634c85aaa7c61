package recyclerview.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.g_2;
import com.h6ah4i.android.widget.advrecyclerview.expandable.h_2;

public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder
                                           implements h_2
{
    private final g_2 expandableManager;

    public ExpandableViewHolder(@NonNull View itemView)
    {
        super(itemView);

        expandableManager = new g_2();
    }

    @Override
    @NonNull
    public g_2 B()
    {
        return expandableManager;
    }

    @Override
    public int I()
    {
        return expandableManager.a();
    }

    @Override
    public void k(int draggingState)
    {
        // The value goes to expandableManager unchanged, and nothing is stored in this holder.
        expandableManager.h(draggingState);
    }
}
