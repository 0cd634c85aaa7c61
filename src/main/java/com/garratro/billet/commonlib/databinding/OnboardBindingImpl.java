/*
 * Binds the fragment_onboard_sa views to the OnboardBinding fields and accepts a
 * FragmentOnboardViewModel as its only variable. The public constructor has mapBindings fill a
 * six-slot array, with the root in slot 0 and five tagged views after it. The private constructor
 * passes slots 1 to 5 to the base in that order. executeBindings only resets the dirty flags, so
 * no view is updated from the view model here.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.R;

public class OnboardBindingImpl extends OnboardBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot numbers index the array from mapBindings. With the root at slot 0, the highest slot
        // is 5, which is why the count is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.containerDots, 3);
        sViewsWithIds.put(R.id.dots, 4);
        sViewsWithIds.put(R.id.textHost, 5);
    }
    // views
    @NonNull
    private final CustomFragmentContainerRelative mContainer;

    public OnboardBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OnboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garratro.billet.commonlib.control.BackButton) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.garratro.billet.commonlib.control.dots.WormDotsIndicator) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root. Its tag is cleared, setRootTag then records this binding on the
        // root, and invalidateAll replaces the all-ones initial flags with 0x2 before requesting a
        // rebind.
        this.mContainer = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel is refused with false. A value of another type fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel) variable);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel ViewModel) {
        // Sets the base field but marks nothing dirty and requests no rebind.
        this.mViewModel = ViewModel;
    }
}
