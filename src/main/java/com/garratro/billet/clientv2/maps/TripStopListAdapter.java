/*
 * List adapter that shows each stop of one TransportSchedule as a row with the arrival time and
 * date, a coloured timeline dot and an action button. The rows come from route.getStops when the
 * adapter is built. getView fills each row from the schedule by position, and a button tap sends
 * that stop and the schedule's MapRoute to the RowActionListener.
 */
package com.garratro.billet.clientv2.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.maps.model.MapRoute;
import com.garratro.billet.clientv2.maps.model.Stop;
import com.garratro.billet.clientv2.maps.model.TransportSchedule;
import com.garratro.billet.commonlib.control.TripPointDot;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.StringPair;

public class TripStopListAdapter extends ArrayAdapter<Stop> {
    private final boolean darkTheme;
    private final RowActionListener rowActionListener;
    private final TransportSchedule route;
    private final String language;

    public TripStopListAdapter(@NonNull Context context, @NonNull TransportSchedule route, @NonNull RowActionListener rowActionListener, @NonNull String language) {
        super(context, android.R.layout.simple_list_item_1);
        this.rowActionListener = rowActionListener;
        // Chooses the dot centre colour: light grey when the feature is enabled, white when it is
        // not.
        darkTheme = SecureSettings.isFeatureEnabled(context);
        this.route = route;
        this.language = language;
        addAll(route.getStops());
    }

    /**
     * Looks the stop up in the schedule by position, not in the adapter, so the two lists must
     * stay in the same order.
     */
    private void onRowActionClick(int position, View v) {
        rowActionListener.onStopAction(route.getStop(position), route.getTransport().getRoute());
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_map_route_point, parent, false);

        }
        // first holds the time text and second the date text for the arrival at this position.
        StringPair date = route.formatArrival(getContext(), position, language);
        // The listener is set again on every bind so that a recycled row reports its current
        // position and not the one it was first built for.
        convertView.findViewById(R.id.imageButtonStart).setOnClickListener(v -> TripStopListAdapter.this.onRowActionClick(position, v));

        TextView textViewTime = convertView.findViewById(R.id.textViewTime);
        // Only the time is converted to Arabic digits, and only for the "ar" language; the date is
        // shown as returned.
        if ("ar".equals(language)) {
            textViewTime.setText(BilletUtils.toArabicDigits(date.first));
        } else {
            textViewTime.setText(date.first);
        }
        textViewTime.setMaxLines(5);

        ((TextView) convertView.findViewById(R.id.textViewDate)).setText(date.second);

        TripPointDot tripPointDot = convertView.findViewById(R.id.trip_point_dot);
        // With 4 rows, positions 0 to 2 draw the line on both sides of the dot and position 3
        // draws only the top part.
        tripPointDot.setLinePlace(position == getCount() - 1 ? TripPointDot.LinePlacement.TOP : TripPointDot.LinePlacement.BOTH);
        tripPointDot.setColor(route.getTransport().getRoute().getColor());
        tripPointDot.setCenterColor(darkTheme ? Color.LTGRAY : Color.WHITE);

        // The top section appears only on row 0, and it is hidden explicitly on other rows because
        // recycled views may still show it.
        convertView.findViewById(R.id.layout_tp_top).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public interface RowActionListener {
        void onStopAction(@NonNull Stop stop, @NonNull MapRoute route);
    }
}
