/*
 * Binds a masked_number_form view tree, rooted at a RelativeLayout, to an object holding its
 * eleven required child views as typed final fields. Among them are three CommonMaskedNumber
 * inputs, two MessageBar error lines and an OK and cancel button pair. inflate creates the tree
 * from the layout and delegates to bind, which can also wrap an existing tree. bind finds each
 * view by ID in declaration order and returns a binding only if all are found; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class MaskedNumberFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The OK action here is an accent button, while cancel is a plain CommonButtonLight; both must
   * exist under their IDs.
   */
  @NonNull
  public final CommonButtonLightAccent btnOkAccent;

  @NonNull
  public final CommonButtonLight btnCancel;

  @NonNull
  public final MessageBar errorLine;

  /**
   * A second MessageBar, found by ID errorLine2; bind requires both errorLine and errorLine2.
   */
  @NonNull
  public final MessageBar errorLine2;

  @NonNull
  public final LinearLayout numberMaskLayout1;

  @NonNull
  public final TextViewDialogHeader numberMaskTitle;

  @NonNull
  public final CommonText numberMaskTitleText;

  /**
   * One of three masked-number fields, with numberMaskView2 and numberMaskViewRail, each looked up
   * separately and each required.
   */
  @NonNull
  public final CommonMaskedNumber numberMaskView1;

  @NonNull
  public final CommonMaskedNumber numberMaskView2;

  @NonNull
  public final CommonText numberMaskViewLabel1;

  @NonNull
  public final CommonMaskedNumber numberMaskViewRail;

  /**
   * Private; only bind calls it, after all eleven lookups returned non-null views.
   */
  private MaskedNumberFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent btnOkAccent, @NonNull CommonButtonLight btnCancel,
      @NonNull MessageBar errorLine, @NonNull MessageBar errorLine2,
      @NonNull LinearLayout numberMaskLayout1, @NonNull TextViewDialogHeader numberMaskTitle,
      @NonNull CommonText numberMaskTitleText, @NonNull CommonMaskedNumber numberMaskView1,
      @NonNull CommonMaskedNumber numberMaskView2, @NonNull CommonText numberMaskViewLabel1,
      @NonNull CommonMaskedNumber numberMaskViewRail) {
    this.rootView = rootView;
    this.btnOkAccent = btnOkAccent;
    this.btnCancel = btnCancel;
    this.errorLine = errorLine;
    this.errorLine2 = errorLine2;
    this.numberMaskLayout1 = numberMaskLayout1;
    this.numberMaskTitle = numberMaskTitle;
    this.numberMaskTitleText = numberMaskTitleText;
    this.numberMaskView1 = numberMaskView1;
    this.numberMaskView2 = numberMaskView2;
    this.numberMaskViewLabel1 = numberMaskViewLabel1;
    this.numberMaskViewRail = numberMaskViewRail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskedNumberFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: nothing is attached and no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskedNumberFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens through addView afterwards,
    // and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.masked_number_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskedNumberFormBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it set to the view that was not
    // found; e.g. if numberMaskView2 is absent, the first eight lookups succeed and the last two
    // are never tried.
    missingId: {
      id = R.id.btnOkAccent;
      CommonButtonLightAccent btnOkAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnOkAccent == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CommonButtonLight btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.errorLine;
      MessageBar errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.errorLine2;
      MessageBar errorLine2 = ViewBindings.findChildViewById(rootView, id);
      if (errorLine2 == null) {
        break missingId;
      }

      id = R.id.numberMaskLayout1;
      LinearLayout numberMaskLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskLayout1 == null) {
        break missingId;
      }

      id = R.id.numberMaskTitle;
      TextViewDialogHeader numberMaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskTitle == null) {
        break missingId;
      }

      id = R.id.numberMaskTitleText;
      CommonText numberMaskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskTitleText == null) {
        break missingId;
      }

      id = R.id.numberMaskView1;
      CommonMaskedNumber numberMaskView1 = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskView1 == null) {
        break missingId;
      }

      id = R.id.numberMaskView2;
      CommonMaskedNumber numberMaskView2 = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskView2 == null) {
        break missingId;
      }

      id = R.id.numberMaskViewLabel1;
      CommonText numberMaskViewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskViewLabel1 == null) {
        break missingId;
      }

      id = R.id.numberMaskViewRail;
      CommonMaskedNumber numberMaskViewRail = ViewBindings.findChildViewById(rootView, id);
      if (numberMaskViewRail == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every child was found.
      return new MaskedNumberFormBinding((RelativeLayout) rootView, btnOkAccent, btnCancel,
          errorLine, errorLine2, numberMaskLayout1, numberMaskTitle, numberMaskTitleText,
          numberMaskView1, numberMaskView2, numberMaskViewLabel1, numberMaskViewRail);
    }
    // getResourceName gives the ID's full resource name, so the message identifies the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
