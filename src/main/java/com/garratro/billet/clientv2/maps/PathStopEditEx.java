/*
 * Input row that lets the user pick one Stop by typing, made of an AutoCompleteTextView with a
 * clear button beside it. setValues loads the stops, sorted by localized name, into a filtering
 * suggestion adapter. Picking a suggestion goes through setStop, which writes the stop's name into
 * the field, marks the stop START or END and notifies the StopEditListener. Text writes made by
 * setStop are skipped through the ignoreTextChange flag, while any other edit, including the clear
 * button, resets the selection to NORMAL and reports onTextCleared. Every stop name that is shown,
 * sorted or written uses the language code of the device's first locale.
 */
package com.garratro.billet.clientv2.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.maps.model.RouteManager;
import com.garratro.billet.clientv2.maps.model.Stop;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

public class PathStopEditEx extends LinearLayout {
    private final AutoCompleteTextView textInput;
    /**
     * The stop currently bound to the field, or null; while it is set, its state is START or END
     * instead of NORMAL.
     */
    @Nullable
    private Stop selectedStop;
    /**
     * Set to true just before setStop writes text, so the text watcher can tell its own change
     * apart from a user edit; the watcher clears it on the next change.
     */
    private boolean ignoreTextChange = false;
    private StopEditListener editListener;
    private final String displayField;
    /**
     * position refers to the adapter's current filtered contents, so getItem returns the stop the
     * user actually tapped in the dropdown.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Stop stop = (Stop) textInput.getAdapter().getItem(position);
            setStop(stop);
            if (editListener != null) {
                editListener.onStopSelected(stop);
            }
        }
    };

    /**
     * Chooses the state given to a selected stop: true gives START, false gives END.
     */
    private boolean startAtBeginning = false;

    public PathStopEditEx(Context context) {
        this(context, null);
    }

    public PathStopEditEx(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PathStopEditEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        final int buttonSize = BilletUtils.dpToPxInt(context, 32);
        final int margin = BilletUtils.dpToPxInt(context, 4);
        // Language code of the first configured locale, for example "en", used as the key for
        // getLocalizedName everywhere in this view.
        displayField = context.getResources().getConfiguration().getLocales().get(0).getLanguage();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PathStopEditEx);
            // Reads the first attribute of the PathStopEditEx styleable; only the value 1 makes
            // this a start field, and it stays false when no attributes are given.
            startAtBeginning = ta.getInt(0, 0) == 1;
            ta.recycle();
        }

        // Zero width with weight 1 lets the text field take all the width the fixed-size clear
        // button leaves over.
        LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        lpParams.leftMargin = margin;
        lpParams.rightMargin = margin;
        lpParams.weight = 1.0f;
        lpParams.gravity = Gravity.CENTER_VERTICAL;

        textInput = new AutoCompleteTextView(context);
        textInput.setLayoutParams(lpParams);
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textInput.setMaxLines(1);
        textInput.setLines(1);
        textInput.setSingleLine(true);
        // Suggestions appear only after three characters have been typed.
        textInput.setThreshold(3);
        textInput.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);

        textInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // The listeners are only attached outside the layout editor.
        if (!isInEditMode()) {
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    BilletUtils.logTrace("afterTextChanged, internal: " + ignoreTextChange);
                    // Consumes the flag that setStop set, so the selection it just made is kept.
                    if (ignoreTextChange) {
                        ignoreTextChange = false;
                        return;
                    }
                    // A user edit breaks the link between the text and the selected stop, so the
                    // stop goes back to NORMAL and the listener hears about it once; later edits
                    // with no selection do nothing.
                    if (selectedStop != null) {
                        selectedStop.setState(Stop.StopState.NORMAL);
                        selectedStop = null;

                        if (editListener != null) {
                            editListener.onTextCleared();
                        }
                    }

                }
            });
            textInput.setOnItemClickListener(itemClickListener);
        }
        addView(textInput);
        LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        lpImage.gravity = Gravity.CENTER_VERTICAL;
        final ImageButtonAccent btnClear = new ImageButtonAccent(context);
        btnClear.setImageResource(R.drawable.baseline_clear_24);
        btnClear.setScaleType(ImageView.ScaleType.FIT_CENTER);
        btnClear.setPadding(margin, margin, margin, margin);
        btnClear.setLayoutParams(lpImage);
        if (!isInEditMode()) {
            btnClear.setOnClickListener(this::onClearClick);
        }
        addView(btnClear);
    }

    /**
     * Clears the flag first so the emptying is treated as a user edit: the watcher then drops the
     * selection and calls onTextCleared.
     */
    private void onClearClick(View v) {
        ignoreTextChange = false;
        textInput.setText("");
    }

    @Nullable
    public Stop getStop() {
        return selectedStop;
    }

    public String getText() {
        return textInput.getText().toString();
    }

    @NonNull
    public AutoCompleteTextView getTextView() {
        return textInput;
    }

    public void hideSuggestions() {
        textInput.dismissDropDown();
    }

    public void setOnEditListener(@Nullable StopEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Keeps the text, selectedStop and stop states in step. Selecting the same stop again turns it
     * off. Example with startAtBeginning true and A selected: setStop(B) shows B's name, sets A to
     * NORMAL and B to START; setStop(B) again then empties the text and sets B to NORMAL.
     */
    public void setStop(@Nullable Stop stop) {
        if (selectedStop != null) {
            if (stop == null) {
                // The flag is set before each setText so the watcher leaves the selection alone.
                ignoreTextChange = true;
                textInput.setText("");
                selectedStop.setState(Stop.StopState.NORMAL);
                selectedStop = null;
            } else if (!selectedStop.equals(stop)) {
                ignoreTextChange = true;
                textInput.setText(stop.getLocalizedName(displayField));
                selectedStop.setState(Stop.StopState.NORMAL);
                stop.setState(startAtBeginning ? Stop.StopState.START : Stop.StopState.END);
                selectedStop = stop;
            } else {
                // Re-selecting the stop already held goes through the null branch, so it works as
                // a toggle.
                setStop(null);
            }
        } else if (stop != null) {
            selectedStop = stop;
            ignoreTextChange = true;
            textInput.setText(stop.getLocalizedName(displayField));
            selectedStop.setState(startAtBeginning ? Stop.StopState.START : Stop.StopState.END);
        }
    }

    public void setThreshold(int threshold) {
        textInput.setThreshold(threshold);
    }

    /**
     * Sorts the list returned by getStops in place by localized name, builds a new adapter from
     * it, then clears any earlier selection.
     */
    public void setValues(@NonNull RouteManager stopsManager) {
        List<Stop> stops = stopsManager.getStops();
        stops.sort((a, b) -> compareStops(a, b));
        StopSuggestionAdapter adapter = new StopSuggestionAdapter(getContext(), stops);
        textInput.setAdapter(adapter);

        setStop(null);
    }

    public interface StopEditListener {
        void onStopSelected(@NonNull Stop stop);

        void onTextCleared();
    }

    /**
     * Suggestion adapter that filters on a fixed copy of all stops and shows each one by its
     * localized name.
     */
    private class StopSuggestionAdapter extends ArrayAdapter<Stop> {
        private final List<Stop> items;
        private StopFilter filter;

        public StopSuggestionAdapter(@NonNull Context context, List<Stop> items) {
            super(context, android.R.layout.simple_list_item_1, android.R.id.text1);
            // Keeps the full list apart from the adapter's own contents, which publishResults
            // replaces, so every filter starts again from all stops.
            this.items = items;
            addAll(items);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates one only when there is none.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
            }
            TextView textView = convertView.findViewById(android.R.id.text1);
            Stop stop = getItem(position);
            textView.setText(stop == null ? "" : stop.getLocalizedName(displayField));

            return convertView;
        }

        @Override
        @NonNull
        public Filter getFilter() {
            // Created once and then reused for every query.
            if (filter == null) {
                filter = new StopFilter();
            }
            return filter;
        }

        private class StopFilter extends Filter {

            @Override
            @NonNull
            protected FilterResults performFiltering(@Nullable CharSequence charSequence) {
                FilterResults result = new FilterResults();

                // An empty query brings back the whole list.
                if (TextUtils.isEmpty(charSequence)) {
                    result.values = items;
                    result.count = items.size();
                } else {
                    List<Stop> listFiltered = new ArrayList<>();
                    // The query is lowercased before containsText is called, so matching depends
                    // on how Stop compares its names.
                    String charString = charSequence.toString().toLowerCase();
                    for (Stop item : items) {
                        if (item.containsText(charString)) {
                            listFiltered.add(item);
                        }
                    }

                    result.values = listFiltered;
                    result.count = listFiltered.size();
                }

                return result;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible items with the filter result; a non-list result leaves the
                // adapter empty.
                StopSuggestionAdapter.this.clear();
                if(filterResults.values instanceof List){
                    StopSuggestionAdapter.this.addAll((List<Stop>) filterResults.values);
                }
            }
        }
    }

    /**
     * Plain String.compareTo on localized names, which is case-sensitive: "Zoo" sorts before
     * "apple".
     */
    private int compareStops(Stop a, Stop b) {
        return a.getLocalizedName(displayField).compareTo(b.getLocalizedName(displayField));
    }
}
