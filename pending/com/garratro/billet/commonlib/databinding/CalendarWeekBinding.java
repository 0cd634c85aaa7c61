package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garratro.billet.commonlib.R;

/**
 * View binding for the calendar week layout: a grid, seven day labels and a month title. bind()
 * guarantees that all of them are non-null.
 */
public final class CalendarWeekBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootLayout;

	@NonNull
	public final GridView calendarGrid;

	@NonNull
	public final TextView dayLabel1;

	@NonNull
	public final TextView dayLabel2;

	@NonNull
	public final TextView dayLabel3;

	@NonNull
	public final TextView dayLabel4;

	@NonNull
	public final TextView dayLabel5;

	@NonNull
	public final TextView dayLabel6;

	@NonNull
	public final TextView dayLabel7;

	@NonNull
	public final TextView monthTitle;

	private CalendarWeekBinding(
			@NonNull LinearLayout rootView,
			@NonNull GridView calendarGrid,
			@NonNull TextView dayLabel1, @NonNull TextView dayLabel2, @NonNull TextView dayLabel3,
			@NonNull TextView dayLabel4, @NonNull TextView dayLabel5, @NonNull TextView dayLabel6,
			@NonNull TextView dayLabel7, @NonNull TextView monthTitle) {
		this.rootLayout = rootView;
		this.calendarGrid = calendarGrid;
		this.dayLabel1 = dayLabel1;
		this.dayLabel2 = dayLabel2;
		this.dayLabel3 = dayLabel3;
		this.dayLabel4 = dayLabel4;
		this.dayLabel5 = dayLabel5;
		this.dayLabel6 = dayLabel6;
		this.dayLabel7 = dayLabel7;
		this.monthTitle = monthTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static CalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CalendarWeekBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The view is always inflated unattached, and the parent only supplies layout params. If
		// attachToParent is true with a null parent, parent.addView throws NullPointerException.
		View view = inflater.inflate(R.layout.calendar_week_layout, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	@NonNull
	public static CalendarWeekBinding bind(@NonNull View rootView) {
		// On the first missing view, id holds its resource id for the error message
		int id;
		// The first missing view breaks out of this block to the throw below. Only when every view
		// is found does the method return inside the block.
		missingId: {
			id = R.id.calendarGridId;
			GridView calendarGrid = ViewBindings.findChildViewById(rootView, id);
			if (calendarGrid == null) {
				break missingId;
			}

			id = R.id.dayLabel1Id;
			TextView dayLabel1 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel1 == null) {
				break missingId;
			}

			id = R.id.dayLabel2Id;
			TextView dayLabel2 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel2 == null) {
				break missingId;
			}

			id = R.id.dayLabel3Id;
			TextView dayLabel3 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel3 == null) {
				break missingId;
			}

			id = R.id.dayLabel4Id;
			TextView dayLabel4 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel4 == null) {
				break missingId;
			}

			id = R.id.dayLabel5Id;
			TextView dayLabel5 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel5 == null) {
				break missingId;
			}

			id = R.id.dayLabel6Id;
			TextView dayLabel6 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel6 == null) {
				break missingId;
			}

			id = R.id.dayLabel7Id;
			TextView dayLabel7 = ViewBindings.findChildViewById(rootView, id);
			if (dayLabel7 == null) {
				break missingId;
			}

			id = R.id.monthTitleId;
			TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
			if (monthTitle == null) {
				break missingId;
			}

			// The root must be a LinearLayout; otherwise the cast throws ClassCastException.
			return new CalendarWeekBinding((LinearLayout) rootView, calendarGrid, dayLabel1, dayLabel2,
					dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7, monthTitle);
		}
		// getResourceName() yields the full "package:type/entry" name, which makes the message
		// identify the view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
