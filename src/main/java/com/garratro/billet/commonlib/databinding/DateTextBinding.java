/*
 * Binds the date text layout, whose root view is itself the only bound view, a TextView. inflate
 * and inflateWithParent inflate R.layout.date_text and hand the root to bind. bind casts that root
 * and stores the same object both as the root and as dateText.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garratro.billet.commonlib.R;

public final class DateTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView dateText;

    private DateTextBinding(@NonNull TextView rootView, @NonNull TextView txtDate) {
        this.rootView = rootView;
        this.dateText = txtDate;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DateTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DateTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the view is added by hand below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.date_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTextBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast unchanged and yield a binding that
        // holds nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the TextView, so no child lookup is needed, and a root of any other type
        // fails this cast with a ClassCastException.
        TextView textView = (TextView) rootView;

        return new DateTextBinding(textView, textView);
    }
}
