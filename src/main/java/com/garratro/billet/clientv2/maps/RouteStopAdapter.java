/*
 * Shows the Transports of one StopSchedule as rows with arrival text and a coloured dot, and
 * reports row taps to an OnStopClickListener. The constructor copies routeData's transports into
 * the adapter. getView formats text from routeData by position but colours the dot from the
 * adapter's own item, and taps look the transport up in routeData again. The adapter items and
 * routeData must therefore stay in the same order.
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
import com.garratro.billet.clientv2.maps.model.StopSchedule;
import com.garratro.billet.clientv2.maps.model.Transport;
import com.garratro.billet.commonlib.control.TripPointDot;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.utils.StringPair;

public final class RouteStopAdapter extends ArrayAdapter<Transport> {

	public interface OnStopClickListener  {

		void onStopSelected(Transport stop);
	}
	/**
	 * Read once at construction, so a later change to the setting does not affect an existing
	 * adapter.
	 */
	private final boolean nightMode;
	private final OnStopClickListener stopClickListener;
	private final StopSchedule routeData;


	public RouteStopAdapter(@NonNull Context context, StopSchedule routeData, OnStopClickListener listener) {
		super(context, 2131558884);
		stopClickListener = listener;
		nightMode = SecureSettings.isFeatureEnabled(context);
		this.routeData = routeData;
		// Copies the list once, so transports added to routeData later do not appear here.
		addAll(routeData.getTransports());
	}

	/**
	 * view is unused; the transport comes from routeData at position, not from getItem.
	 */
	private void onStopClicked(int position, View view) {
		stopClickListener.onStopSelected(routeData.getTransport(position));
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
		// first fills nameStop and second fills nameTime; it is computed before the view is reused
		// or inflated.
		StringPair arrivalStr = routeData.formatArrival(getContext(), position, getContext().getString(2131951718));

		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(2131558884, parent, false);
		// Set again on every bind, so a recycled row reports its current position and not the one
		// it showed before.
		view.findViewById(R.id.dataRow).setOnClickListener((v) -> onStopClicked(position, v));

		TextView nameStop = view.findViewById(R.id.nameStop);
		nameStop.setText(arrivalStr.first);
		nameStop.setMaxLines(5);

		((TextView) view.findViewById(R.id.nameTime)).setText(arrivalStr.second);

		TripPointDot dot = view.findViewById(R.id.dot);
		// The colour comes from the route of the adapter item at this position.
		dot.setColor(getItem(position).getRoute().getColor());
		// the last stop only draws the line above the dot
		if (position + 1 == getCount())
			dot.setLinePlace(TripPointDot.LinePlacement.TOP);
		else
			dot.setLinePlace(TripPointDot.LinePlacement.BOTH);

		// The dot centre is light grey when the setting read at construction is on, and white
		// otherwise.
		dot.setCenterColor(nightMode ? Color.LTGRAY : Color.WHITE);


		// Only row 0 shows lineTop. In a three-row list, for example, rows 1 and 2 hide it.
		view.findViewById(R.id.lineTop).setVisibility(position != 0 ? View.GONE : View.VISIBLE);




		return view;
	}
}
