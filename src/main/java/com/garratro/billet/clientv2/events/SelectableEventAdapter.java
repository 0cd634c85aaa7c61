/*
 * Lists passengers, each with a checkmark, using the reduced flag of each PassengerItem as its
 * selected state. Tapping a row flips that flag and animates the checkmark, and getSelectedItems
 * collects every flagged item.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

public final class SelectableEventAdapter extends ArrayAdapter<PassengerItem> {

    public SelectableEventAdapter(Context context, List<PassengerItem> list) {
        super(context, R.layout.listitem_default, list);
    }

    private void onRowClicked(View rootView, int position, View v) {
        toggleSelected(rootView, position);
    }

    /**
     * The flag is kept on the item itself, so it survives rows being rebuilt and getView shows it
     * again; a null item is ignored.
     */
    private void toggleSelected(View rootView, int position) {
        PassengerItem item = getItem(position);
        if(item == null) {
            return;
        }

        item.reduced = !item.reduced;
        BilletUtils.setVisibilityAnimated(rootView.findViewById(R.id.checkbox), item.reduced ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns flagged items in adapter order, as a new list each call.
     */
    public List<PassengerItem> getSelectedItems() {
        List<PassengerItem> selected = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) != null && getItem(i).reduced) {
                selected.add(getItem(i));
            }
        }

        return selected;
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call rather than reusing convertView, so no check state
        // or listener carries over from another row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.listitem_selectable_event_passenger, parent, false);
        PassengerItem item = getItem(position);
        TextView nameText = view.findViewById(R.id.passenger_name);
        nameText.setText(item.getFullName());

        View checkbox = view.findViewById(R.id.checkbox);
        checkbox.setVisibility(item.reduced ? View.VISIBLE : View.INVISIBLE);

        // The click uses this call's position, and the row view to find the checkbox it animates.
        view.setOnClickListener(v -> onRowClicked(view, position, v));
        return view;
    }

}
