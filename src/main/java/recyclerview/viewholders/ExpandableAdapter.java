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
    public int getGroupItemViewType(int groupPosition)
    {
        return 0;
    }

    /**
     * Defaults to true for every group and either value of expand.
     */
    @Override
    public boolean onHookGroupExpand(int groupPosition,
            boolean expand)
    {
        return true;
    }

    /**
     * Ignores payload and returns the two-argument onHookGroupExpand's answer for
     * the same group, passing fromUser as the second
     * argument.
     */
    @Override
    public boolean onHookGroupExpand(int groupPosition,
            boolean fromUser,
            @Nullable Object payload)
    {
        return onHookGroupExpand(groupPosition,
                fromUser);
    }

    @Override
    public int getChildItemViewType(int groupPosition,
            int childPosition)
    {
        return 0;
    }

    @Override
    public boolean onHookGroupCollapse(int groupPosition,
            boolean expand)
    {
        return true;
    }

    /**
     * Ignores payload and defers to the two-argument onHookGroupCollapse for the
     * same group, passing fromUser as the second
     * argument.
     */
    @Override
    public boolean onHookGroupCollapse(int groupPosition,
            boolean fromUser,
            @Nullable Object payload)
    {
        return onHookGroupCollapse(groupPosition,
                fromUser);
    }

    @Override
    public boolean getInitialGroupExpandedState(int groupPosition)
    {
        return false;
    }

    /**
     * The payload list is dropped, and binding always goes through the four-argument
     * onBindChildViewHolder.
     */
    @Override
    public void onBindChildViewHolder(@NonNull CVH holder,
            int groupPosition,
            int childPosition,
            int flatPosition,
            @NonNull List<Object> payload)
    {
        onBindChildViewHolder(holder,
                groupPosition,
                childPosition,
                flatPosition);
    }

    /**
     * Drops the payload and binds through the three-argument onBindGroupViewHolder.
     */
    @Override
    public void onBindGroupViewHolder(@NonNull GVH holder,
            int groupPosition,
            int flatPosition,
            @NonNull List<Object> payload)
    {
        onBindGroupViewHolder(holder,
                groupPosition,
                flatPosition);
    }
}
