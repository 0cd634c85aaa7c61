package recyclerview.viewholders;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemAdapter;

import java.util.List;

/**
 * Final overrides pin the plain Adapter methods to fixed values, so subclasses supply data only
 * through the ExpandableItemAdapter methods.
 */
public abstract class ExpandableAdapter<GVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableItemAdapter<GVH, CVH>
{
    @Override
    public final int getItemCount()
    {
        return 0;
    }

    @Override
    public final long getItemId(int position)
    {
        // Equals RecyclerView.NO_ID for every position.
        return -1;
    }

    @Override
    public final int getItemViewType(int position)
    {
        return 0;
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
            int viewType)
    {
        // Always throws, and being final, no subclass can route holder creation through here.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
            int position)
    {
    }

    @Override
    public int u0(int groupPosition)
    {
        return 0;
    }

    /**
     * Defaults to true for every group and either value of expand.
     */
    @Override
    public boolean W(int groupPosition,
            boolean expand)
    {
        return true;
    }

    /**
     * Ignores payload and returns W's answer for the same group, passing fromUser as the second
     * argument.
     */
    @Override
    public boolean J(int groupPosition,
            boolean fromUser,
            @Nullable Object payload)
    {
        return W(groupPosition,
                fromUser);
    }

    @Override
    public int x(int groupPosition,
            int childPosition)
    {
        return 0;
    }

    @Override
    public boolean f0(int groupPosition,
            boolean expand)
    {
        return true;
    }

    /**
     * Ignores payload and defers to f0 for the same group, passing fromUser as the second
     * argument.
     */
    @Override
    public boolean X(int groupPosition,
            boolean fromUser,
            @Nullable Object payload)
    {
        return f0(groupPosition,
                fromUser);
    }

    @Override
    public boolean e0(int groupPosition)
    {
        return false;
    }

    /**
     * The payload list is dropped, and binding always goes through H.
     */
    @Override
    public void P(@NonNull CVH holder,
            int groupPosition,
            int childPosition,
            int flatPosition,
            @NonNull List<Object> payload)
    {
        H(holder,
                groupPosition,
                childPosition,
                flatPosition);
    }

    /**
     * Drops the payload and binds through l.
     */
    @Override
    public void v(@NonNull GVH holder,
            int groupPosition,
            int flatPosition,
            @NonNull List<Object> payload)
    {
        l(holder,
                groupPosition,
                flatPosition);
    }
}
