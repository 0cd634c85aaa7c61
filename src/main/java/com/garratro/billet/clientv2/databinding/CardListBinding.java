/*
 * Data-binding class for a card list screen that shows one balance text from a
 * MasaarCardsViewModel. The constructor maps ten views, either by tag or by id, and hands them to
 * the MasaarNoDataBinding base class. setCards or setVariable stores the view model and marks it
 * dirty. A change in the watched balance LiveData marks another bit through onFieldChange.
 * executeBindings later takes and clears those bits under the instance lock, re-subscribes to the
 * current LiveData and writes its value into textView, so mDirtyFlags is the state that all these
 * methods share.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public class CardListBinding extends MasaarNoDataBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array, using slots 2 to 9. Slot 0 is the root
     * and slot 1 is textView; neither is listed here, so both are found through their binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.btnAddCardFloat, 3);
        sViewsWithIds.put(R.id.button_add, 4);
        sViewsWithIds.put(R.id.cardList, 5);
        sViewsWithIds.put(R.id.cardListFloat, 6);
        sViewsWithIds.put(R.id.cardListLayout, 7);
        sViewsWithIds.put(R.id.textViewBnlBalance, 8);
        sViewsWithIds.put(R.id.banner_no_data, 9);
    }
    // views
    @NonNull
    private final CustomFragmentContainerRelative mboundView0;

    public CardListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, indices 0 through 9, which covers the root, textView and the
        // eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CardListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots. Slot 0 is used for the balance LiveData
        // in executeBindings and onFieldChange. The casts follow the base constructor's parameter
        // order, not the slot order.
        super(bindingComponent, root, 1
            , (com.garratro.billet.clientv2.masaar.control.BannerNoDataMasaar) bindings[9]
            , (com.garratro.billet.commonlib.control.ButtonFrameLayout) bindings[5]
            , (com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.garratro.billet.commonlib.control.CustomFragmentContainerRelative) bindings[0];
        // Clears the binding tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        // Links the root view to this binding so the binding can be found again from that view.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with the invalidate-all bit alone. In the constructor this
            // also overwrites the all-ones initial value, leaving 0x4 until the first
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the view model, its balance text or invalidate-all, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the id of the cards variable
        if (9 == variableId) {
            setCards((com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel) variable);
        }
        else {
            // Any id other than 9 is left unhandled and reported back as false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCards(@Nullable com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel Cards) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // reads the new view model.
        this.mCards = Cards;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 9 changed, then schedules the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the balance LiveData registered in executeBindings; no other
                // slot exists.
                return onChangeCardsTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardsTitle(androidx.lifecycle.MutableLiveData<java.lang.String> CardsTitle, int fieldId) {
        // field id 0 stands for all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the bits and clears them in one locked step, so a change that arrives while
            // views are being set marks fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String cardsTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> cardsTitle = null;
        com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel cards = this.mCards;

        // 0x7 covers all three flags. For example, after setCards the flags are 0x2, and 0x2 & 0x7
        // is 2, so the text is rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {

                if (cards != null) {
                    cardsTitle = cards.getBalanceText();
                }
                // Slot 0 is re-registered on every pass, so later changes come from the current
                // LiveData. When cards or its balance text is null, null is registered and nothing
                // is watched.
                updateLiveDataRegistration(0, cardsTitle);

                if (cardsTitle != null) {
                    cardsTitleGet = cardsTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When the view model, its LiveData or the value is null, the text is set to null.
            TextViewBindingAdapter.setText(this.textView, cardsTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cards.getBalanceText()
        flag 1 (0x2L): cards
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
