/*
 * Wraps the ticket_details layout, a FrameLayout root with four action buttons, labeled fields,
 * plain and styled texts and several LinearLayout sections, and exposes each as a final field.
 * Both inflate overloads build the tree from R.layout.ticket_details and pass it to bind. bind
 * resolves all twenty children by id in the same order the fields are declared and throws, naming
 * the first one absent. The private constructor runs only after every lookup has succeeded, so no
 * field of a returned binding is null.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TicketDetailsBinding implements ViewBinding {
  /**
   * Kept as FrameLayout so getRoot returns the concrete class without a caller-side cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButtonAccent buttonEdit;

  @NonNull
  public final ImageButtonAccent buttonDelete;

  @NonNull
  public final ImageButtonAccent buttonShare;

  @NonNull
  public final ImageButtonAccent buttonMore;

  @NonNull
  public final LabeledTextView fieldName;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final LabeledTextView fieldDate;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final LinearLayout layoutRows;

  @NonNull
  public final LabeledTextView fieldStatus;

  @NonNull
  public final TextViewPrimaryDark textStatus;

  @NonNull
  public final LabeledTextView fieldPrice;

  @NonNull
  public final TextViewPrimaryDark textPrice;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutFares;

  @NonNull
  public final LinearLayout layoutNotes;

  @NonNull
  public final LabeledTextView fieldSeat;

  @NonNull
  public final TextView textSeat;

  @NonNull
  public final LabeledTextView fieldCarrier;

  @NonNull
  public final LabeledTextView fieldTrain;

  /**
   * Private, so the only path to an instance is bind, which has already checked each of the twenty
   * arguments for null.
   */
  private TicketDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonAccent buttonEdit,
      @NonNull ImageButtonAccent buttonDelete, @NonNull ImageButtonAccent buttonShare,
      @NonNull ImageButtonAccent buttonMore, @NonNull LabeledTextView fieldName,
      @NonNull TextView textLabel, @NonNull LabeledTextView fieldDate, @NonNull TextView textValue,
      @NonNull LinearLayout layoutRows, @NonNull LabeledTextView fieldStatus,
      @NonNull TextViewPrimaryDark textStatus, @NonNull LabeledTextView fieldPrice,
      @NonNull TextViewPrimaryDark textPrice, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutFares, @NonNull LinearLayout layoutNotes,
      @NonNull LabeledTextView fieldSeat, @NonNull TextView textSeat,
      @NonNull LabeledTextView fieldCarrier, @NonNull LabeledTextView fieldTrain) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.buttonDelete = buttonDelete;
    this.buttonShare = buttonShare;
    this.buttonMore = buttonMore;
    this.fieldName = fieldName;
    this.textLabel = textLabel;
    this.fieldDate = fieldDate;
    this.textValue = textValue;
    this.layoutRows = layoutRows;
    this.fieldStatus = fieldStatus;
    this.textStatus = textStatus;
    this.fieldPrice = fieldPrice;
    this.textPrice = textPrice;
    this.layoutDetails = layoutDetails;
    this.layoutFares = layoutFares;
    this.layoutNotes = layoutNotes;
    this.fieldSeat = fieldSeat;
    this.textSeat = textSeat;
    this.fieldCarrier = fieldCarrier;
    this.fieldTrain = fieldTrain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root; the explicit addView below
    // does the attachment.
    View root = inflater.inflate(R.layout.ticket_details, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing required view still throws even though the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonEdit;
      // findChildViewById is generic and the assignment casts; a view with this id but another
      // class throws ClassCastException instead of the missing-view exception.
      ImageButtonAccent buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      ImageButtonAccent buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButtonAccent buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      ImageButtonAccent buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.fieldName;
      LabeledTextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.fieldDate;
      LabeledTextView fieldDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldDate == null) {
        break missingId;
      }

      id = R.id.textValue;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.layoutRows;
      LinearLayout layoutRows = ViewBindings.findChildViewById(rootView, id);
      if (layoutRows == null) {
        break missingId;
      }

      id = R.id.fieldStatus;
      LabeledTextView fieldStatus = ViewBindings.findChildViewById(rootView, id);
      if (fieldStatus == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextViewPrimaryDark textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.fieldPrice;
      LabeledTextView fieldPrice = ViewBindings.findChildViewById(rootView, id);
      if (fieldPrice == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextViewPrimaryDark textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutFares;
      LinearLayout layoutFares = ViewBindings.findChildViewById(rootView, id);
      if (layoutFares == null) {
        break missingId;
      }

      id = R.id.layoutNotes;
      LinearLayout layoutNotes = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotes == null) {
        break missingId;
      }

      id = R.id.fieldSeat;
      LabeledTextView fieldSeat = ViewBindings.findChildViewById(rootView, id);
      if (fieldSeat == null) {
        break missingId;
      }

      id = R.id.textSeat;
      TextView textSeat = ViewBindings.findChildViewById(rootView, id);
      if (textSeat == null) {
        break missingId;
      }

      id = R.id.fieldCarrier;
      LabeledTextView fieldCarrier = ViewBindings.findChildViewById(rootView, id);
      if (fieldCarrier == null) {
        break missingId;
      }

      id = R.id.fieldTrain;
      LabeledTextView fieldTrain = ViewBindings.findChildViewById(rootView, id);
      if (fieldTrain == null) {
        break missingId;
      }

      // Assumes the layout root is a FrameLayout; another root class throws ClassCastException
      // after all twenty lookups have passed.
      return new TicketDetailsBinding((FrameLayout) rootView, buttonEdit, buttonDelete, buttonShare,
          buttonMore, fieldName, textLabel, fieldDate, textValue, layoutRows, fieldStatus,
          textStatus, fieldPrice, textPrice, layoutDetails, layoutFares, layoutNotes, fieldSeat,
          textSeat, fieldCarrier, fieldTrain);
    }
    // id holds the lookup that failed. If buttonEdit and fieldTrain are both absent, the block
    // exits at buttonEdit, so only that name is reported and fieldTrain is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, and no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
