/*
 * Implements the ticket status row binding. It maps the layout's views into an array, keeps one
 * extra TextView for the notes, and pushes the item and color values into the views. Setters and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and updates only the views whose inputs changed.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.shift.DriverShiftsContainer;

public class ItemTicketStatusBindingImpl extends ItemTicketStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the one view that has an id but no binding expression to slot 4 of the bindings array,
   * which becomes rowThird.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362350, 4);
  }

  @NonNull
  private final TextView valueText;

  // Dirty bits: 0x1 item, 0x2 color, 0x4 everything.
  private long mDirtyFlags = -1L;

  public ItemTicketStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree into an array of five slots, which the private constructor
    // below unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemTicketStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are not in field order: slot 2 is rowFirst, 0 is rowSecond, 4 is rowThird and 1 is
    // titleText, while slot 3 goes to valueText. The 0 is the count of observable fields, which
    // matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Tags are cleared on the views that carry binding expressions after mapBindings has used
    // them; rowThird, which is found by id, keeps its tag.
    this.rowFirst.setTag(null);
    this.rowSecond.setTag(null);
    this.valueText = (android.widget.TextView) bindings[3];
    this.valueText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets the all bit, so the first executeBindings applies both item and color.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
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

  // Variable id 4 is the item, 8 the color.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setItem((DriverShiftsContainer.DayShifts) variable);
    }
    else if (8 == variableId) {
      setColor((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable DriverShiftsContainer.DayShifts Item) {
    // The field is written before the bit is set, so an executeBindings that sees the bit also
    // reads the new item.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 4, then asks the base class to schedule executeBindings.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setColor(@Nullable java.lang.Integer Color) {
    this.color = Color;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reading and zeroing the flags under the lock means a setter that runs during binding sets a
    // fresh bit and triggers another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DriverShiftsContainer.DayShifts item = this.item;
    java.lang.Integer color = this.color;
    int itemVisibility = 0;
    java.lang.String itemNotes = null;
    java.lang.String itemDateDisplayValue = null;
    int javaLangStringFromIntColor = 0;

    // Mask 0x5 covers the item bit and the all bit. After setItem alone the flags are 0x1 and only
    // this branch runs. After setColor alone they are 0x2 and only the 0x6 branches run.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null item the defaults stand: visibility 0, which is View.VISIBLE, and null is
        // passed for both texts.
        if (item != null) {
            // read item.visibility
            itemVisibility = item.getVisibility();
            // read item.notes
            itemNotes = item.getNotes();
            // read item.dateDisplayValue
            itemDateDisplayValue = item.getDateDisplay();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        // read safeUnbox(color)
        javaLangStringFromIntColor = androidx.databinding.ViewDataBinding.safeUnbox(color);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Only rowFirst takes the item's visibility; rowSecond and rowThird are never changed
        // here.
        this.rowFirst.setVisibility(itemVisibility);
        TextViewBindingAdapter.setText(this.valueText, itemNotes);
        TextViewBindingAdapter.setText(this.titleText, itemDateDisplayValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.titleText.setTextColor(javaLangStringFromIntColor);
    }
  }
}
