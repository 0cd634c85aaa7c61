package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses;

import java.util.Locale;

/**
 * Auto-complete field for a train number: the typed text is matched against the start of each
 * number's name, case-insensitively.
 */
public class ActvTrainNumber extends LabeledAutoCompleteView<TrainNumberAndClasses> {

    public ActvTrainNumber(Context context) {
        this(context, null);
    }

    public ActvTrainNumber(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActvTrainNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean matchesText(@Nullable TrainNumberAndClasses item, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        if (item == null || item.name == null) {
            return false;
        }
        return item.name.toLowerCase(Locale.ROOT).startsWith(text.toLowerCase(Locale.ROOT));
    }

    @NonNull
    @Override
    protected String itemToString(@Nullable TrainNumberAndClasses item) {
        return item == null || item.name == null ? "" : item.name;
    }
}
