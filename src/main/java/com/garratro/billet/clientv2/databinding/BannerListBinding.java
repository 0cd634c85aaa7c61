/*
 * Data-binding class for a banner list screen. The constructor has ViewDataBinding.mapBindings
 * collect the root view and four id-tagged views into a five-slot array. It passes slots 1 to 4 to
 * BannerRecyclerBinding and keeps slot 0 as the root container. The only state is mDirtyFlags,
 * which is guarded by synchronizing on this binding: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No view
 * receives a value from the view model here.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.masaar.activity.ViewmodelActivitiesMasaar;
import com.garratro.billet.clientv2.masaar.control.BannerNoDataMasaar;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public class BannerListBinding extends BannerRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array that mapBindings returns; the constructor
        // casts slots by these same numbers, so any change here must match the casts there.
        sViewsWithIds.put(R.id.refreshContainer, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.bannerNoData, 4);
    }

    
    @NonNull
    private final CustomFragmentContainerRelative refreshContainer;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 5 is the slot count, one more than the highest index used above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private BannerListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (BannerNoDataMasaar) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.refreshContainer = (CustomFragmentContainerRelative) bindings[0];
        // Clears the tag that mapBindings relied on; setRootTag then stores this binding on the
        // root view.
        this.refreshContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        if (9 == variableId) {
            setViewModel((ViewmodelActivitiesMasaar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable ViewmodelActivitiesMasaar viewModel) {
        // Sets no dirty bit and requests no rebind, so this call alone does not refresh any view.
        this.mViewModel = viewModel;
    }

}
