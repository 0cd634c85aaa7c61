package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dto.TrainNumberAndClasses;

import java.util.Locale;

/**
 * Auto-complete field for a train number, filled from the stored train numbers and classes.
 */
public class ActvTrainNumber extends LabeledAutoCompleteView<TrainNumberAndClasses> {

    public ActvTrainNumber(Context context) {
        super(context);
    }

    public ActvTrainNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActvTrainNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty text matches every number; otherwise the number's name must contain the text.
     */
    @Override
    protected boolean matchesText(@Nullable TrainNumberAndClasses item, @Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        if (item == null || item.name == null) {
            return false;
        }
        return item.name.toLowerCase(Locale.getDefault()).contains(text.toLowerCase(Locale.getDefault()));
    }

    @NonNull
    @Override
    protected String itemToString(@Nullable TrainNumberAndClasses item) {
        return item == null || item.name == null ? "" : item.name;
    }
}
