/*
 * Binds an inflated tree through the data binding library and passes its views up to
 * MainActivityBinding. A static table maps seven view ids to slots, mapBindings fills an
 * eight-slot array from the tree, and the constructor hands those slots to the superclass. Pending
 * work is tracked in mDirtyFlags under the instance lock: invalidateAll marks it and requests a
 * rebind, and executeBindings clears it without writing to any view. Only the viewModel variable
 * is accepted.
 */
package com.garratro.billet.commonlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garratro.billet.commonlib.BR;
import com.garratro.billet.commonlib.CountryViewModel;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.R;

public class MessageBarsBinding extends MainActivityBinding
{
	@Nullable
       private
static  final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable 
	private
static  final SparseIntArray sViewsWithIds ;
	/**
	 * Starts at -1, every bit set, so hasPendingBindings reports true even before invalidateAll
	 * runs.
	 */
	private long mDirtyFlags = -1;
	
	static
	{
		// Maps view ids to their index in the bindings array.
		sViewsWithIds  =  new SparseIntArray();
		sViewsWithIds.put (R.id.background_view, 1);
		sViewsWithIds.put (R.id.fragmentContainer, 2);
		sViewsWithIds.put (R.id.panel_container, 3);
		sViewsWithIds.put (R.id.panel_text, 4);
		sViewsWithIds.put (R.id.common_msg_error, 5);
		sViewsWithIds.put (R.id.common_msg_second, 6);
		sViewsWithIds.put (R.id.common_msg_third, 7);
	}
	
	public MessageBarsBinding(
	@Nullable
	                          androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root)
	{
		// 8 is the size of the bindings array: slot 0 holds the root and slots 1 to 7 the views
		// mapped above.
		this (bindingComponent, root, ViewDataBinding.mapBindings (bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	
	private MessageBarsBinding(androidx.databinding.DataBindingComponent bindingComponent,  View root, Object[] bindings)
	{
		// Slots go in the superclass parameter order, not slot order: the message bars in slots 5
		// to 7 come before the fragment container in slot 2.
		super(bindingComponent, root, 0
			, (RelativeLayout)  bindings[0]
			, (View)  bindings[1]
			, (MessageBar)  bindings[5]
			, (MessageBar)  bindings[6]
			, (MessageBar)  bindings[7]
			, (CustomFragmentContainerRelative)  bindings[2]
			, (LinearLayout)  bindings[3]
			, (TextView)  bindings[4]
			);
		this.activityMainView.setTag ( null);
		// Tags the root with this binding so it can be looked up again from the view.
		setRootTag (root);
		invalidateAll ();
	}
	
	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (mDirtyFlags != 0)
			{
				return true;
			}
		}
               return false;
	}
	
	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{mDirtyFlags = 0x2L;
		}
		requestRebind ();
	}
	
	@Override
	protected
	boolean onFieldChange(int localFieldId,  Object object, int fieldId)
	{
		return false;
	}
	
	@Override
	public
	boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Any other id returns false, telling the caller the variable is not part of this layout;
		// a value for viewModel that is not a CountryViewModel throws ClassCastException at the
		// cast.
		if (BR.viewModel == variableId)
		{
			setViewModel ((CountryViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public
	void setViewModel(@Nullable CountryViewModel viewModel)
	{this.mViewModel = viewModel;
	}
	
	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			// Clearing the flags is the whole binding step, so hasPendingBindings stays false
			// until the next invalidateAll.
			mDirtyFlags = 0;
		}
	}
}
