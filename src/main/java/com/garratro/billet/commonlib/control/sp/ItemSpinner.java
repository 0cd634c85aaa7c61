/*
 * A spinner whose item list and item views come from a pluggable manager. setManager wraps the
 * manager's list in an inner adapter, and that adapter's getView and getDropDownView call the
 * manager's abstract view builders. A listener installed in the constructor forwards selections to
 * the manager's onItemChosen. The m_wasChanged flag is shared by setManager and that listener, so
 * the first selection event after a non-empty list is set is swallowed rather than reported as a
 * choice. Until setManager is called, selection events reach no one.
 */
package com.garratro.billet.commonlib.control.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.Collections;
import java.util.List;

public class ItemSpinner<TypeItem> extends AppCompatSpinner {

    /**
     * -1 equals Spinner.MODE_THEME, so the theme decides between dialog and dropdown mode.
     */
    private static final int DEFAULT_MODE = -1;

    /**
     * A subclass supplies the collapsed view and the dropdown rows, and receives chosen items. The
     * base class keeps the list and a back-reference to the spinner, which it uses to answer
     * getSelectedItem.
     */
    public abstract static class ItemSpinnerManager<T> {

        @NonNull
        private final List<T> items;

        @NonNull
        private final ItemSpinner<T> spinner;

        @SuppressWarnings({ "WeakerAccess", "unchecked" })
        public ItemSpinnerManager(
                @NonNull ItemSpinner<T> spinner, @NonNull List<T> items) {
            this.items = items;
            this.spinner = spinner;
        }

        @NonNull
        @SuppressWarnings("WeakerAccess")
        public abstract View createSelectedView(T si);

        @NonNull
        @SuppressWarnings("WeakerAccess")
        public abstract View createDropDownView(T si, boolean isSelected);

        @SuppressWarnings("WeakerAccess")
        public abstract void onItemChosen(@NonNull T si);

        /**
         * Returns the manager's own list reference without copying, raw-typed so setManager can
         * hand it to the adapter.
         */
        static List itemsOf(final ItemSpinnerManager manager) {
            return manager.items;
        }

        /**
         * Returns null when no adapter is set or nothing is selected (position -1). Otherwise it
         * reads the item at the spinner's current position from the adapter.
         */
        @Nullable
        public final T getSelectedItem() {
            return spinner.getAdapter() != null && spinner.getSelectedItemPosition() > -1 ?
                    (T) spinner.getAdapter().getItem(spinner.getSelectedItemPosition())
                            : null;
        }

        @NonNull
        public final List<T> getItems() {
            return items;
        }
    }

    /**
     * The layout resource passed to the superclass is never inflated here. Both overrides ignore
     * convertView and ask the manager for a fresh view on every call.
     */
    private class ItemSpinnerAdapter extends ArrayAdapter<TypeItem> implements SpinnerAdapter {

        @SuppressWarnings("SameParameterValue")
        protected ItemSpinnerAdapter(@NonNull final Spinner spinner, @NonNull final List<TypeItem> items) {
            super(spinner.getContext(), android.R.layout.simple_list_item_1, items);
        }

        @NonNull
        @Override
        public View getDropDownView(final int position,
                @Nullable final View convertView,
                @NonNull final ViewGroup parent) {
            // isSelected compares the row position with the spinner's current selection, so the
            // manager can mark the chosen row.
            return manager.createDropDownView(getItem(position), getSelectedItemPosition() == position);
        }

        @NonNull
        @Override
        public View getView(final int position,
                @Nullable final View convertView,
                @NonNull final ViewGroup parent) {
            return manager.createSelectedView(getItem(position));
        }
    }

    /**
     * Null until setManager runs, and the selection listener checks for that.
     */
    private ItemSpinnerManager<TypeItem> manager;

    /**
     * Cleared by setManager when the new items are not empty. The next onItemSelected call sets it
     * again and does not forward to the manager.
     */
    private boolean m_wasChanged = true;

    public ItemSpinner(@NonNull final Context context) {
        this(context, null);
    }

    @SuppressWarnings("SameParameterValue")
    public ItemSpinner(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    @SuppressWarnings("SameParameterValue")
    public ItemSpinner(@NonNull final Context context, final int mode) {
        this(context, null, android.R.attr.spinnerStyle, mode);
    }

    public ItemSpinner(@NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        this(context, attrs, defStyleAttr, DEFAULT_MODE);
    }

    public ItemSpinner(@NonNull final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int mode) {
        this(context, attrs, defStyleAttr, mode, null);
    }

    /**
     * Every other constructor ends here. popupTheme may be null.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("SameParameterValue")
    public ItemSpinner(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int mode,
            Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);

        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // With three items set, the flag is false, so the automatic position-0 event is
                // swallowed and the flag becomes true. A later pick of position 2 then calls
                // onItemChosen with the third item.
                if (!m_wasChanged) {
                    m_wasChanged = true;
                } else if (getAdapter() != null) {
                    final Object si = getAdapter().getItem(position);
                    if (si != null && manager != null) {
                        manager.onItemChosen((TypeItem) si);
                    }
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        // In the layout editor, a one-item placeholder adapter gives the preview something to
        // draw.
        if (isInEditMode()) {
            setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, Collections.singletonList("SpinnerEx")));
        }
    }

    @SuppressWarnings("unchecked")
    public void setManager(@NonNull final ItemSpinnerManager<TypeItem> manager) {
        this.manager = manager;
        final ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(this, ItemSpinnerManager.itemsOf(manager));
        // The flag is set before setAdapter, so it is already in place when the selection event
        // that follows a new adapter arrives. An empty list yields no item to swallow, so the flag
        // stays true.
        m_wasChanged = adapter.getCount() == 0;
        setAdapter(adapter);
    }
}
