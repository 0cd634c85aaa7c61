/*
 * Binds a dialog_footer_form view tree, rooted at a RelativeLayout, to an object holding its
 * nineteen required child views as typed final fields. These cover buttons, an error bar, nested
 * layouts, a header, date and time fields, switches and labels. inflate builds the tree from the
 * layout resource and passes it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves each ID in field order and returns only when every view is found. The first missing ID
 * ends the search with a NullPointerException naming it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonDateField;
import com.garratro.billet.commonlib.control.CommonTimeField;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFooterFormBinding implements ViewBinding {
  /**
   * Root of the tree, cast to RelativeLayout in bind; returned by getRoot and not otherwise
   * exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both a plain and an accent OK button are required; bind fails if either is absent from the
   * layout.
   */
  @NonNull
  public final CommonButtonLight btnOk;

  @NonNull
  public final CommonButtonLightAccent btnOkAccent;

  /**
   * Two image buttons, found by IDs btnSwitch and btnUndo; neither may be missing.
   */
  @NonNull
  public final CommonButtonImage btnSwitch;

  @NonNull
  public final CommonButtonImage btnUndo;

  @NonNull
  public final MessageBar errorLine;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Filled from form_for_group_2; this and the next three fields map the underscore IDs
   * form_linear_2, form_main and form_relative to camel-case field names.
   */
  @NonNull
  public final LinearLayout formForGroup2;

  @NonNull
  public final LinearLayout formLinear2;

  @NonNull
  public final LinearLayout formMain;

  /**
   * Typed as LinearLayoutDialogFooter, so the layout must declare that class under ID
   * form_relative.
   */
  @NonNull
  public final LinearLayoutDialogFooter formRelative;

  @NonNull
  public final TextViewDialogHeader formTitle;

  @NonNull
  public final CommonDateField formViewDate;

  @NonNull
  public final CommonTimeField formViewTime;

  /**
   * Four switches with IDs groupSwitch through groupSwitch4; all four must be present for bind to
   * succeed.
   */
  @NonNull
  public final SwitchAccent groupSwitch;

  @NonNull
  public final SwitchAccent groupSwitch2;

  @NonNull
  public final SwitchAccent groupSwitch3;

  @NonNull
  public final SwitchAccent groupSwitch4;

  @NonNull
  public final TextView lbGroup2;

  @NonNull
  public final TextView lbGroupText;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null,
   * which keeps the NonNull field annotations true.
   */
  private DialogFooterFormBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLight btnOk, @NonNull CommonButtonLightAccent btnOkAccent,
      @NonNull CommonButtonImage btnSwitch, @NonNull CommonButtonImage btnUndo,
      @NonNull MessageBar errorLine, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout formForGroup2, @NonNull LinearLayout formLinear2,
      @NonNull LinearLayout formMain, @NonNull LinearLayoutDialogFooter formRelative,
      @NonNull TextViewDialogHeader formTitle, @NonNull CommonDateField formViewDate,
      @NonNull CommonTimeField formViewTime, @NonNull SwitchAccent groupSwitch,
      @NonNull SwitchAccent groupSwitch2, @NonNull SwitchAccent groupSwitch3,
      @NonNull SwitchAccent groupSwitch4, @NonNull TextView lbGroup2,
      @NonNull TextView lbGroupText) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkAccent = btnOkAccent;
    this.btnSwitch = btnSwitch;
    this.btnUndo = btnUndo;
    this.errorLine = errorLine;
    this.footerLayout = footerLayout;
    this.formForGroup2 = formForGroup2;
    this.formLinear2 = formLinear2;
    this.formMain = formMain;
    this.formRelative = formRelative;
    this.formTitle = formTitle;
    this.formViewDate = formViewDate;
    this.formViewTime = formViewTime;
    this.groupSwitch = groupSwitch;
    this.groupSwitch2 = groupSwitch2;
    this.groupSwitch3 = groupSwitch3;
    this.groupSwitch4 = groupSwitch4;
    this.lbGroup2 = lbGroup2;
    this.lbGroupText = lbGroupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFooterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then calls addView itself, so bind sees the same root either
    // way; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_footer_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFooterFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: id is updated before every lookup, so when a
    // lookup returns null and breaks out, id holds exactly that view's ID and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.btnOk;
      // findChildViewById returns its result through an unchecked generic cast, so a view of
      // another class under this ID makes the assignment throw ClassCastException instead of
      // reaching the null check.
      CommonButtonLight btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOkAccent;
      CommonButtonLightAccent btnOkAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnOkAccent == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      CommonButtonImage btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      CommonButtonImage btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.errorLine;
      MessageBar errorLine = ViewBindings.findChildViewById(rootView, id);
      if (errorLine == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.form_for_group_2;
      LinearLayout formForGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (formForGroup2 == null) {
        break missingId;
      }

      id = R.id.form_linear_2;
      LinearLayout formLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (formLinear2 == null) {
        break missingId;
      }

      id = R.id.form_main;
      LinearLayout formMain = ViewBindings.findChildViewById(rootView, id);
      if (formMain == null) {
        break missingId;
      }

      id = R.id.form_relative;
      LinearLayoutDialogFooter formRelative = ViewBindings.findChildViewById(rootView, id);
      if (formRelative == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextViewDialogHeader formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.formViewDate;
      CommonDateField formViewDate = ViewBindings.findChildViewById(rootView, id);
      if (formViewDate == null) {
        break missingId;
      }

      id = R.id.formViewTime;
      CommonTimeField formViewTime = ViewBindings.findChildViewById(rootView, id);
      if (formViewTime == null) {
        break missingId;
      }

      id = R.id.groupSwitch;
      SwitchAccent groupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch == null) {
        break missingId;
      }

      id = R.id.groupSwitch2;
      SwitchAccent groupSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch2 == null) {
        break missingId;
      }

      id = R.id.groupSwitch3;
      SwitchAccent groupSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch3 == null) {
        break missingId;
      }

      id = R.id.groupSwitch4;
      SwitchAccent groupSwitch4 = ViewBindings.findChildViewById(rootView, id);
      if (groupSwitch4 == null) {
        break missingId;
      }

      id = R.id.lbGroup2;
      TextView lbGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (lbGroup2 == null) {
        break missingId;
      }

      id = R.id.lbGroupText;
      TextView lbGroupText = ViewBindings.findChildViewById(rootView, id);
      if (lbGroupText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogFooterFormBinding((RelativeLayout) rootView, btnOk, btnOkAccent, btnSwitch,
          btnUndo, errorLine, footerLayout, formForGroup2, formLinear2, formMain, formRelative,
          formTitle, formViewDate, formViewTime, groupSwitch, groupSwitch2, groupSwitch3,
          groupSwitch4, lbGroup2, lbGroupText);
    }
    // For example, if formViewTime is missing, the twelve checks before it pass, id equals
    // R.id.formViewTime, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
