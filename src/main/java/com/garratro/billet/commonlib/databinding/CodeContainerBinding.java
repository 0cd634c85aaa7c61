/*
 * Binds the code_container layout, a LinearLayout root holding a FragmentContainerView and an
 * EditTextMasaar, to two typed public fields. inflate creates the view tree without attaching it,
 * optionally adds it to a parent, and passes it to bind. bind finds container_code and then
 * edit_phone, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.R;

public final class CodeContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FragmentContainerView codeContainer;

  @NonNull
  public final EditTextMasaar phoneEdit;

  private CodeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerCode, @NonNull EditTextMasaar editPhone) {
    this.rootLayout = rootView;
    this.codeContainer = containerCode;
    this.phoneEdit = editPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CodeContainerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return with id left at the ID that failed, so the code after
    // this block runs only when a view is absent. For example, if only edit_phone is missing, id
    // holds R.id.edit_phone when the exception is built.
    missingId: {
      id = R.id.container_code;
      FragmentContainerView codeContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditTextMasaar phoneEdit = (EditTextMasaar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast fail.
      return new CodeContainerBinding((LinearLayout) rootView, codeContainer, phoneEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CodeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps root pointing at the
    // inflated layout, which bind needs. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.code_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
