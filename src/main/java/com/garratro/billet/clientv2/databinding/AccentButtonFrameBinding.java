/*
 * Wraps one inflated accent_button_frame view tree in an object that exposes its child views as
 * typed final fields, so callers avoid repeated lookups and casts. inflate builds the tree from
 * the layout resource, can attach it to a parent, then hands it to bind; bind can also wrap a tree
 * inflated elsewhere. bind looks up each required child by ID in a fixed order and either returns
 * a filled binding or throws NullPointerException naming the first ID it could not find. The root
 * must be a FrameLayout, since it is cast to that type and also reused as numTicketsFrame.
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
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class AccentButtonFrameBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which ViewBinding
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with ID btnPaySum; the next two fields come from btnPaySumLayout and
   * btnPaySumText.
   */
  @NonNull
  public final ImageButtonAccent button;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextViewAccent numPagesTicket;

  /**
   * Same object as rootView, not a separate child, so a change made through either field affects
   * both.
   */
  @NonNull
  public final FrameLayout numTicketsFrame;

  @NonNull
  public final TextViewAccent ticketText;

  @NonNull
  public final TextView ticketTextImage;

  private AccentButtonFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageButtonAccent button,
      @NonNull LinearLayout layout, @NonNull TextView label,
      @NonNull TextViewAccent numPagesTicket, @NonNull FrameLayout numTicketsFrame,
      @NonNull TextViewAccent ticketText, @NonNull TextView ticketTextImage) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.label = label;
    this.numPagesTicket = numPagesTicket;
    this.numTicketsFrame = numTicketsFrame;
    this.ticketText = ticketText;
    this.ticketTextImage = ticketTextImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentButtonFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentButtonFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while false defers
    // attaching; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.accent_button_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentButtonFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id naming the first missing
    // view; for example, if btnPaySumLayout is absent, bind stops there, skips the remaining
    // lookups and the message names that ID.
    missingId: {
      id = R.id.btnPaySum;
      ImageButtonAccent button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.btnPaySumLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.btnPaySumText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.numPagesTicket;
      TextViewAccent numPagesTicket = ViewBindings.findChildViewById(rootView, id);
      if (numPagesTicket == null) {
        break missingId;
      }

      // The root view itself serves as this frame.
      FrameLayout numTicketsFrame = (FrameLayout) rootView;

      id = R.id.ticketText;
      TextViewAccent ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = R.id.ticketTextImage;
      TextView ticketTextImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketTextImage == null) {
        break missingId;
      }

      return new AccentButtonFrameBinding((FrameLayout) rootView, button, layout, label,
          numPagesTicket, numTicketsFrame, ticketText, ticketTextImage);
    }
    // getResourceName turns the int ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
