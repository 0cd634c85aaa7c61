/*
 * Models a train number with its coach classes; it is read from JSON through Gson, stored in
 * ObjectBox and shown in selection lists as a ListItem. replaceAllAsync replaces the whole stored
 * set with the valid entries of a new list inside one transaction, and loadAll returns what is
 * stored. compareTo puts numeric names in numeric order ahead of all other names. Equality
 * compares ids alone.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.selection.ListItem;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.List;
import java.util.stream.Collectors;

@Entity
public class TrainNumberAndClasses implements Comparable<TrainNumberAndClasses>, ListItem {
    /**
     * Package-private so that the cursor in this package can read it and set the assigned id.
     */
    @Id
    @Expose
    @SerializedName("id")
    long id;

    @Expose
    @SerializedName("name")
    @Nullable
    public String name;

    @Expose
    @SerializedName("coachClasses")
    @Nullable
    public List<String> coachClasses;

    public TrainNumberAndClasses(long id, @Nullable String name, @Nullable List<String> coachClasses) {
        this.id = id;
        this.name = name;
        this.coachClasses = coachClasses;
    }

    public static List<TrainNumberAndClasses> loadAll() {
        return BilletApp.getBoxStore().boxFor(TrainNumberAndClasses.class).getAll();
    }

    private static void replaceValid(List<TrainNumberAndClasses> data) {
        // Empties the box before the insert, so entries missing from data are removed. Entries
        // that fail isValid are not stored at all.
        BilletApp.getBoxStore().boxFor(TrainNumberAndClasses.class).removeAll();
        BilletApp.getBoxStore().boxFor(TrainNumberAndClasses.class).put(data.stream().filter(TrainNumberAndClasses::isValid).collect(Collectors.toList()));
    }

    public static void replaceAllAsync(@NonNull final List<TrainNumberAndClasses> _data) {
        // runInTx wraps the removal and the insert in one write transaction. A failure rolls back
        // both, and other readers see either the old set or the new one.
        BilletApp.getBoxStore().runInTx(() -> replaceValid(_data));
    }

    @Override
    @NonNull
    public View createView(@NonNull Context context, @Nullable String languageId) {
        int padding = BilletUtils.dpToPx(context, 4);

        TextView _out = new TextView(context);
        // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -2);
        _out.setLayoutParams(lp);
        _out.setLines(1);
        _out.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        _out.setPadding(padding, padding, padding, padding);
        String text = getDisplayName(context, languageId);
        _out.setText(text);
        return _out;
    }

    @Override
    @Nullable
    public Drawable getIcon(@NonNull Context context) {
        return null;
    }

    /**
     * Names that both parse as long compare numerically, so "9" sorts before "12". Names that
     * parse sort before names that do not, which compare as strings, where "12" sorts before
     * "9A". A null or empty name fails to parse. A missing name sorts after any name, and two
     * missing names are equal.
     */
    @Override
    public int compareTo(TrainNumberAndClasses other) {
        // A null other is handled as an entry whose name is missing.
        String otherName = other == null ? null : other.name;
        if (name == null || otherName == null) {
            // A null name against a present one gives 1, so missing names sort last. A present
            // name against null gives -1.
            return name == null ? (otherName == null ? 0 : 1) : -1;
        }
        Long q1 = parseNumber(name);
        Long q2 = parseNumber(otherName);
        if (q1 != null && q2 != null) {
            return Long.compare(q1, q2);
        }
        if (q1 != null || q2 != null) {
            // Exactly one name is numeric at this point, and it sorts first: "12" comes before
            // "IC5".
            return q1 != null ? -1 : 1;
        }
        return name.compareTo(otherName);
    }

    @Nullable
    private static Long parseNumber(@NonNull String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality uses id alone, so two entries with the same id but different names are equal.
        return obj instanceof TrainNumberAndClasses && this.id == ((TrainNumberAndClasses) obj).id;
    }

    @Override
    public int getItemType() {
        return 16;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    @NonNull
    public String getDisplayName(@NonNull Context context, @Nullable String languageId) {
        return this.name == null ? "<no name>" : this.name;
    }

    @Override
    @NonNull
    public NonNullPair<Integer, Integer> getSpanSize() {
        Integer spanSize = 24;
        return NonNullPair.of(spanSize, spanSize);
    }

    public boolean isValid() {
        // Valid means a non-empty name and a coach class list whose first entry is non-empty.
        // Later entries in the list are not checked.
        return !TextUtils.isEmpty(this.name) && (this.coachClasses != null && !this.coachClasses.isEmpty() && !TextUtils.isEmpty(this.coachClasses.get(0)));
    }

    @Override
    public boolean matchesQuery(@NonNull String query) {
        // Only the name is lowercased; the query is used as given, so callers pass it in
        // lowercase. Entries without a name are matched against "<no name>".
        return (this.name == null ? "<no name>" : this.name).toLowerCase().contains(query);
    }
}
