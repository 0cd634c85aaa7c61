package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garratro.billet.commonlib.R;

/**
 * ViewBinder разметки с корневым элементом <b>LinearLayout</b><br>
 * Разметка {@code LayoutIds.edit_text_icon}
 */
public final class EditTextIconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Тип <b>android.widget.EditText</b>, ID {@code ViewIds.edit_text}
     */
    @NonNull
    public final EditText editText;

    /**
     * Тип <b>android.widget.ImageView</b>, ID {@code ViewIds.icon}
     */
    @NonNull
    public final ImageView icon;

    /**
     * Private so that instances come only from bind(), after both views were found.
     */
    private EditTextIconBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText editText,
            @NonNull ImageView icon
    ) {
        this.root = rootView;
        this.editText = editText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Связывание дочерних вьюх с корнем разметки
     *
     * @param rootView Корневое View разметки
     * @return {@link EditTextIconBinding}
     */
    @NonNull
    public static EditTextIconBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so the message names the first missing view: edit_text
        // before icon.
        int id;
        // A failed lookup breaks to the throw after this block.
        missingId:
        {
            final EditText editText;
            id = R.id.edit_text;
            // Typed as EditText, so a view with this ID of another type throws ClassCastException
            // here.
            editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            final ImageView icon;
            id = R.id.icon;
            icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new EditTextIconBinding((LinearLayout) rootView, editText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Создание разметки и связывание с её вьюхами
     *
     * @param parent         Кто будет содержать разметку
     * @param attachToParent в <b>true</b>, если вьюха сразу должна стать дочерней для parent
     * @return {@link EditTextIconBinding}
     */
    @NonNull
    public static EditTextIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the inflated root itself, while parent still supplies LayoutParams.
        View v = inflater.inflate(R.layout.edit_text_icon, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(v);
        }
        return bind(v);
    }

    /**
     * Создание разметки без родителя
     *
     * @return {@link EditTextIconBinding}
     */
    @NonNull
    public static EditTextIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }
}
