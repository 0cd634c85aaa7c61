/*
 * Data binding that shows the fields of a DriverShiftActual in six TextViews inside a FrameLayout.
 * The public constructor maps the inflated tree into eight slots; the private one takes views from
 * them and passes slot 7 to the superclass as a ShadowedFrameLayout. Setting the shift through
 * setShift, or setVariable with id 6, sets a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the flags and writes the shift's values, or nulls when no shift is set,
 * into the text views.
 */
package com.garratro.billet.clientv2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

import app.shift.DriverShiftActual;

public class TripStatusBinding extends ShadowedFrameBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps the frame_container id to slot 7, so mapBindings stores that view at bindings[7] for the
   * superclass.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frame_container, 7);
  }

  /**
   * Bit 0x1 marks a shift change and bit 0x2 a full invalidation; starting at -1 sets every bit,
   * so hasPendingBindings reports true until executeBindings first clears it.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final FrameLayout containerLayout;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView dateText;

  @NonNull
  private final TextView timeText;

  @NonNull
  private final TextView priceText;

  @NonNull
  private final TextView seatText;

  @NonNull
  private final TextView stationText;

  public TripStatusBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count 8 sizes the bindings array: slots 0 to 6 for the views taken below and slot 7 for
    // frame_container.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }

  private TripStatusBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (ShadowedFrameLayout) bindings[7]);
    this.containerLayout = (FrameLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    this.timeText = (TextView) bindings[3];
    this.timeText.setTag(null);
    this.priceText = (TextView) bindings[4];
    this.priceText.setTag(null);
    this.seatText = (TextView) bindings[5];
    this.seatText.setTag(null);
    this.stationText = (TextView) bindings[6];
    this.stationText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, replacing any pending 0x1; since executeBindings tests 0x3,
      // either bit triggers the same full rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setShift((DriverShiftActual) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShift(@Nullable final DriverShiftActual LifecycleOwner) {
    this.shift = LifecycleOwner;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable fields are registered, so changes made inside the shift object do not trigger
    // a rebind; only a new setShift call does.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setShift arriving during binding sets
    // new bits that schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String lifecycleOwnerShiftNumber = null;
    java.lang.String lifecycleOwnerRoute = null;
    java.lang.String titleTextTextValue = null;
    java.lang.String lifecycleOwnerDate = null;
    DriverShiftActual lifecycleOwner = this.shift;
    java.lang.String lifecycleOwnerMerchant = null;
    java.lang.String lifecycleOwnerLine = null;
    boolean lifecycleOwnerIsClosed = false;

    if ((dirtyFlags & 0x3L) != 0) {

        if (lifecycleOwner != null) {
          lifecycleOwnerIsClosed = lifecycleOwner.isClosed();
          lifecycleOwnerRoute = lifecycleOwner.getRouteName();
          lifecycleOwnerDate = lifecycleOwner.getDateStart();
          lifecycleOwnerMerchant = lifecycleOwner.getMerchantName();
          lifecycleOwnerLine = lifecycleOwner.getDateEnd();
          lifecycleOwnerShiftNumber = lifecycleOwner.getShiftNumber();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(lifecycleOwnerIsClosed) {
                  dirtyFlags |= 0x8L;
          }
          else {
                  dirtyFlags |= 0x4L;
          }
        }

        // For example, with no shift set, isClosed stays false and every other string stays null,
        // so the title gets the trip_shift_opened text while the other five views are set to null
        // text.
        titleTextTextValue = lifecycleOwnerIsClosed ? titleText.getResources().getString(R.string.trip_shift_closed) : titleText.getResources().getString(R.string.trip_shift_opened);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleTextTextValue);
      TextViewBindingAdapter.setText(this.dateText, lifecycleOwnerShiftNumber);
      TextViewBindingAdapter.setText(this.timeText, lifecycleOwnerRoute);
      TextViewBindingAdapter.setText(this.priceText, lifecycleOwnerMerchant);
      TextViewBindingAdapter.setText(this.seatText, lifecycleOwnerDate);
      TextViewBindingAdapter.setText(this.stationText, lifecycleOwnerLine);
    }
  }
}
