/*
 * Declares four tap callbacks that pass the chosen Stop, MapRoute, Transport or StopSchedule to a
 * listener. It also holds a static helper that calls onItemClicked with default arguments filled
 * in from a bit mask.
 */
package com.garratro.billet.clientv2.maps;

import org.jetbrains.annotations.Nullable;

import com.garratro.billet.clientv2.maps.model.MapRoute;
import com.garratro.billet.clientv2.maps.model.Stop;
import com.garratro.billet.clientv2.maps.model.StopSchedule;
import com.garratro.billet.clientv2.maps.model.Transport;
import com.garratro.billet.clientv2.maps.model.TransportSchedule;

import org.jetbrains.annotations.NotNull;

public interface RouteMapListener {

	/**
	 * selectedSchedule may be null; the other object parameters are marked not null.
	 */
	void onItemClicked(@NotNull final Stop selectedStop, @NotNull final MapRoute route, @Nullable final TransportSchedule selectedSchedule, int scrollTo);

	void onTripClicked(@NotNull final Stop stop, @NotNull final MapRoute route);

	void onRouteStopClicked(@NotNull final Transport transport, @NotNull final StopSchedule routeData, int position);

	void onStopClicked(@NotNull final Transport stop);


	final class RouteMapListenerDefaults {

		// interface's default-callers

		public static void callDefaultItemClicked(final RouteMapListener listener, final Stop selectedStop, final MapRoute route, final TransportSchedule selectedSchedule, int scrollTo, int i, final Object o) {
			// Any non-null o makes the helper throw before the listener is called.
			if (o != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fromAdapterStopsAndBuses_stopClicked");
			} else {
				// Bit 4 of i replaces selectedSchedule with null, and bit 8 replaces scrollTo with
				// 0. For example, i = 12 gives (stop, route, null, 0), while i = 4 keeps the
				// scrollTo that was passed in.
				listener.onItemClicked(selectedStop, route, (i & 4) != 0 ? null : selectedSchedule, (i & 8) != 0 ? 0 : scrollTo);
			}
		}
	}
}
