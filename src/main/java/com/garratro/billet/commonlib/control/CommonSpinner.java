/*
 * Builds a labelled drop-down in code. A horizontal row holding a hidden mandatory marker and a
 * label sits at the top, the Spinner sits below that row, and a one-pixel divider sits below the
 * Spinner, placed by BELOW rules that use fixed ids. Values arrive as a list of strings through
 * populateAdapter, and the select and replace methods search the adapter by string equality,
 * optionally detaching the selection listener around the change. Enabled state lives in its own
 * flag and fades the spinner and marker. showProgress lazily adds a centered ProgressBar, which
 * any later setEnabled call hides again.
 */
package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.garratro.billet.commonlib.R;

/**
 * Компонент спинера с независимой настройкой enabled и иконкой загрузки
 */
@Deprecated
public class CommonSpinner extends RelativeLayout {
    /**
     * Fixed ids let the RelativeLayout BELOW rules in the constructor refer to the spinner and to
     * the label row; they are assigned in code, not taken from resources.
     */
    private static final int SPINNER_ID = 2;
    private static final int LAYOUT_ID = 4;
    /**
     * Alpha of the spinner and mandatory marker while disabled; animateAlpha fades between this
     * value and 1.
     */
    private static final float DISABLED_ALPHA = .35f;

    protected TextView labelView;
    protected Spinner spinner;
    protected View divider;

    /**
     * Chooses the compact row layout. It is read from attributes after the edit-mode preview
     * values are set, and it affects only adapters and rows created later.
     */
    protected boolean compact = false;
    private boolean mandatory = false;
    /**
     * Own enabled flag, separate from the View's, which isEnabled and setEnabled are overridden to
     * use. It starts true, so a true attribute value changes nothing.
     */
    private boolean enabled = true;
    /**
     * True while the progress bar shown by showProgress is visible; updateEnabled clears it.
     */
    private boolean loading = false;

    private final TextView mandatoryMarker;
    /**
     * Created on the first showProgress call and kept and reused afterwards.
     */
    private ProgressBar progressBar;

    /**
     * Класс выпадающего списка.
     */
    private class SpinnerItemAdapter extends ArrayAdapter<String> {
        /**
         * Конструктор адаптера.
         *
         * @param context     контекст.
         * @param resource    лэйаут строки.
         * @param resourceTV  TextView строки.
         * @param placesElems список значений.
         */
        public SpinnerItemAdapter(@NonNull Context context, int resource, int resourceTV, @NonNull List<String> placesElems) {
            // getView below inflates its own rows, so the superclass mainly uses resourceTV to
            // find the text in drop-down rows built from the resource given to
            // setDropDownViewResource.
            super(context, resource, resourceTV, placesElems);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when one is passed in; the holder stored as the row's tag
            // avoids a findViewById on every call.
            ItemViewHolder holder;
            if (convertView == null) {
                // The row layout follows compact at inflation time. Inflating with a null parent
                // means the root layout params from the row XML are not applied.
                convertView = LayoutInflater.from(spinner.getContext())
                        .inflate(compact ? R.layout.spinner_item_compact : R.layout.spinner_item, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            holder.textView.setText(getItem(position));

            return convertView;
        }

        /**
         * Класс ViewHolder строки выпадающего списка.
         */
        private class ItemViewHolder {
            /* Текст строки. */
            TextView textView;

            ItemViewHolder(View view) {
                textView = view.findViewById(R.id.spinner_item_text);
            }
        }
    }

    /**
     * Конструктор.
     *
     * @param context контекст.
     */
    public CommonSpinner(Context context) {
        this(context, null);
    }

    public void setLabel(int stringRes) {
        labelView.setText(stringRes);
    }

    /**
     * Конструктор.
     *
     * @param context контекст.
     * @param attrs   ассоциированные свойства.
     */
    public CommonSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * Конструктор.
     *
     * @param context  контекст.
     * @param attrs    ассоциированные свойства.
     * @param defStyle Style def.
     */
    @SuppressLint("SetTextI18n")
    public CommonSpinner(Context context, @Nullable AttributeSet attrs, int defStyle) {
        // Children are added in this order: the row with marker and label, then the spinner, then
        // the divider. Attributes are applied last so that setMandatory and updateEnabled find
        // every view already created.
        super(context, attrs, defStyle);

        Resources r = getResources();

        /* Разметка. */
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams lpLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The row pins to the top, and the spinner and divider stack below it by id.
        lpLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        layout.setLayoutParams(lpLayout);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        layout.setId(LAYOUT_ID);

        addView(layout);

        // mandatory
        mandatoryMarker = new TextView(getContext());
        LinearLayout.LayoutParams lpMark = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Leaves a 4dp gap between the marker and the label.
        lpMark.setMargins(0, 0, BilletUtils.dpToPxInt(getContext(), 4), 0);

        mandatoryMarker.setLayoutParams(lpMark);
        mandatoryMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        // In the layout editor a fixed red is used instead of the accent color from AppSettings.
        if (isInEditMode()) {
            mandatoryMarker.setTextColor(Color.rgb(255, 0, 0));
        } else {
            mandatoryMarker.setTextColor(AppSettings.getInstance().getAccentColor());
        }

        mandatoryMarker.setText("██");
        // Hidden until setMandatory(true); GONE rather than INVISIBLE, so the label starts at the
        // row's start edge.
        mandatoryMarker.setVisibility(View.GONE);

        layout.addView(mandatoryMarker);


        /* Заголовок. */
        labelView = new TextView(getContext());
        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        labelView.setLayoutParams(lpTitle);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                r.getDimension(R.dimen.label_text_size));
        labelView.setPadding(0, 0, 0, 0);
        // Placeholder text that the label attribute or setLabel replaces.
        labelView.setText("select value");
        layout.addView(labelView);

        /*Спинер*/
        LayoutParams lpSpinner = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        lpSpinner.setMargins(0, 0, 0, 0);
        lpSpinner.addRule(RelativeLayout.BELOW, LAYOUT_ID);

        spinner = new Spinner(getContext());
        spinner.setLayoutParams(lpSpinner);
        spinner.setId(SPINNER_ID);
        // Gives 4dp top padding and 16dp end padding, each converted to pixels.
        spinner.setPadding(0, BilletUtils.dpToPxInt(getContext(), 4), BilletUtils.dpToPxInt(getContext(), 16), 0);
        addView(spinner);

        // Чтобы было видно, что это спиннер
        if (isInEditMode()) {
            setValues(Collections.singletonList("spinner value"));
        }

        /*Разделитель*/
        divider = new View(getContext());
        divider.setBackgroundColor(BilletUtils.getColorValue(getContext(), R.color.divider_color));

        RelativeLayout.LayoutParams lpDivider = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, BilletUtils.dpToPxInt(getContext(), 1));
        lpDivider.setMargins(0, 0, 0, 0);
        // Placed under the spinner through its fixed id.
        lpDivider.addRule(RelativeLayout.BELOW, SPINNER_ID);

        divider.setLayoutParams(lpDivider);
        addView(divider);

        /*Параметры из разметки*/
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSpinner);

            // A result of 0 means the label attribute is absent, so the placeholder text stays.
            int idLabel = a.getResourceId(R.styleable.CommonSpinner_label, 0);
            if (idLabel != 0) {
                labelView.setText(idLabel);
            }

            // Only adapters built after this point use the compact layout; the edit-mode preview
            // above has already used the normal one.
            compact = a.getBoolean(R.styleable.CommonSpinner_compact, false);
            setMandatory(a.getBoolean(R.styleable.CommonSpinner_mandatory, false));
            // Applied without animation so the initial alpha is set at once. Since enabled starts
            // true, only a false attribute changes anything here.
            updateEnabled(a.getBoolean(R.styleable.CommonSpinner_enabled, true), false);

            a.recycle();
        }

        requestLayout();
    }

    /**
     * Fades the spinner and marker linearly over 200 ms, because a null interpolator gives linear
     * timing. enabled must already hold the new state, since the direction is read from it: true
     * runs from DISABLED_ALPHA up to 1.
     */
    private void animateAlpha() {
        final ValueAnimator alphaAnimation;
        if (enabled) {
            alphaAnimation = ValueAnimator.ofFloat(DISABLED_ALPHA, 1f);
        } else {
            alphaAnimation = ValueAnimator.ofFloat(1f, DISABLED_ALPHA);
        }

        alphaAnimation.setDuration(200).setInterpolator(null);
        alphaAnimation.setRepeatCount(0);
        // On each frame, applyAnimatedAlpha copies the animated value to the spinner and marker;
        // the label and divider are never faded.
        alphaAnimation.addUpdateListener(this::applyAnimatedAlpha);

        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        alphaAnimation.start();
    }

    private void applyAnimatedAlpha(ValueAnimator animation) {
        if (spinner != null) {
            spinner.setAlpha((float) animation.getAnimatedValue());
            mandatoryMarker.setAlpha((float) animation.getAnimatedValue());
        }
    }

    /**
     * State changes only when value differs from the flag: !enabled == value is true exactly then.
     * For example, enabled true and value false gives false == false, so the spinner is disabled.
     */
    private void updateEnabled(boolean value, boolean animation) {
        if (!enabled == value) {
            enabled = value;
            spinner.setEnabled(value);
            if (animation) {
                animateAlpha();
            } else {
                spinner.setAlpha(value ? 1f : DISABLED_ALPHA);
                mandatoryMarker.setAlpha(value ? 1f : DISABLED_ALPHA);
            }
        }

        // Runs on every call, even when enabled did not change, so any setEnabled call fades out a
        // shown progress bar and ends loading.
        if (loading && progressBar != null) {
            BilletUtils.setVisibilityAnimated(progressBar, View.INVISIBLE);
            loading = false;
        }
    }

    /**
     * Включить прогресс и сделать спинер запрещенным для добавления новых значений
     */
    public void showProgress() {
        // Disables first. updateEnabled also hides the progress bar, so this step must come before
        // the bar is shown below.
        if (enabled) {
            setEnabled(false);
        }

        if (!loading) {
            if (progressBar == null) {
                // The square side is the smaller view dimension less 4dp, so it depends on the
                // view having been laid out. For example, a 300 by 60 px view where 4dp converts
                // to 8 px gives 52 px.
                int progressWidthAndHeight = Math.min(getWidth(), getHeight()) - BilletUtils.dpToPxInt(getContext(), 4);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        progressWidthAndHeight, progressWidthAndHeight);

                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                progressBar = new ProgressBar(getContext());
                progressBar.setLayoutParams(params);
                progressBar.setIndeterminate(true);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
                // Added transparent and invisible, so it only appears through
                // setVisibilityAnimated below.
                progressBar.setAlpha(0f);
                progressBar.setVisibility(View.INVISIBLE);
                addView(progressBar);
            }

            BilletUtils.setVisibilityAnimated(progressBar, View.VISIBLE);
            loading = true;
        }
    }

    /**
     * @return Маркер о том, что значение спиннера является обязательным.
     */
    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * @param text          Текст на кнопке.
     * @param ignoreChanges Заблокировать ли OnSelectListener при перерисовке списка.
     * @return Получилось ли заменить текст на кнопке.
     */
    @Deprecated
    public boolean replaceSelectedText(@NonNull String text, boolean ignoreChanges) {
        // Returns false with no adapter or no items, and changes nothing then.
        if (spinner.getAdapter() == null || spinner.getAdapter().getCount() == 0) {
            return false;
        }

        // Copies each item's string and puts text at the selected position. For example, items A,
        // B, C with B selected and text X give A, X, C.
        List<String> spinnerArray = new ArrayList<>();

        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            String item = spinner.getItemAtPosition(i).toString();

            if (spinner.getSelectedItemPosition() == i) {
                item = text;
            }

            spinnerArray.add(item);
        }

        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        // The listener is detached while the adapter is replaced so the rebuild is not reported as
        // a selection, then restored before selecting.
        spinner.setOnItemSelectedListener(null);
        setValues(spinnerArray);
        spinner.setOnItemSelectedListener(listener);

        // Selects the first item equal to text, which is the replaced one unless an earlier item
        // holds the same string. ignoreChanges decides whether the listener is detached for this
        // selection.
        selectValueOptionally(text, ignoreChanges);

        return true;
    }

    /**
     * Возврашает текущее значение спиннера.
     *
     * @return Значение спиннера или null.
     */
    @Nullable
    public String getText() {
        // With no selection, for example on an empty adapter, the result is null rather than an
        // item.
        if (spinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            return null;
        }

        if (spinner.getSelectedItem() != null) {
            return spinner.getSelectedItem().toString();
        } else {
            return null;
        }
    }

    /**
     * Получить все значения спинера
     *
     * @return копию всех значений спинера
     */
    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        // The cast matches populateAdapter, which always installs a SpinnerItemAdapter; with no
        // adapter an empty list is returned.
        SpinnerItemAdapter valuesAdapter = (SpinnerItemAdapter) spinner.getAdapter();

        if (valuesAdapter != null) {
            for (int i = 0; i < valuesAdapter.getCount(); i++) {
                values.add(valuesAdapter.getItem(i));
            }
        }

        return values;
    }

    /**
     * Установить выбранное значение
     *
     * @return нашло ли значение
     */
    public boolean selectValue(String value) {
        if (spinner.getAdapter() == null) {
            return false;
        }
        // Если значение можно найти, то выбираем
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            String item = spinner.getItemAtPosition(i).toString();
            // A null value never matches, so the method returns false. The first equal item wins,
            // and the listener is always detached while it is selected.
            if (value != null && value.equals(item)) {
                AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
                spinner.setOnItemSelectedListener(null);
                spinner.setSelection(i, true);
                spinner.setOnItemSelectedListener(listener);
                return true;
            }
        }

        return false;
    }

    /**
     * Установить выбранное значение
     *
     * @param ignoreChanges Заблокировать ли OnSelectListener при перерисовке списка.
     * @return нашло ли значение
     */
    public boolean selectValueOptionally(String value, boolean ignoreChanges) {
        if (spinner.getAdapter() == null) {
            return false;
        }
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            String item = spinner.getItemAtPosition(i).toString();
            // Unlike selectValue, this needs a non-null value whenever the adapter has items,
            // because equals is called on it. The listener is detached only when ignoreChanges is
            // true.
            if (value.equals(item)) {
                AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
                if (ignoreChanges) {
                    spinner.setOnItemSelectedListener(null);
                }
                spinner.setSelection(i, true);
                if (ignoreChanges) {
                    spinner.setOnItemSelectedListener(listener);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * @return True если разрешены изменения текста в спинере, иначе - false.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Replaces the whole adapter with a new one over list. With ignoreChanges, the selection
     * listener is detached while setAdapter runs and restored afterwards.
     */
    public void populateAdapter(List<String> list, boolean ignoreChanges) {
        // The row layout follows compact as it is at the time of this call.
        int layout = compact ? R.layout.spinner_item_compact : R.layout.spinner_item;

        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        if (ignoreChanges) {
            spinner.setOnItemSelectedListener(null);
        }

        ArrayAdapter<String> tagsAdapter = new SpinnerItemAdapter(getContext(), layout, R.id.spinner_item_text, list);

        // Open drop-down rows use their own layout, and their text is found through the
        // spinner_item_text id given to the adapter.
        tagsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(tagsAdapter);

        if (ignoreChanges) {
            spinner.setOnItemSelectedListener(listener);
        }
    }

    /**
     * @param enable True если разрешены изменения текста в кнопке, иначе - false.
     */
    @Override
    public void setEnabled(boolean enable) {
        // Public enable changes always animate; only the constructor applies the flag without
        // animation.
        updateEnabled(enable, true);
    }

    /**
     * Установить обязательность спинера.
     *
     * @param value True, если спинер - обязательный.
     */
    public void setMandatory(boolean value) {
        // Calls that repeat the current value do nothing.
        if (mandatory != value) {
            mandatory = value;
            mandatoryMarker.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * listener Слушатель, вызываемый при выборе значения.
     */
    public void setOnSelectListener(AdapterView.OnItemSelectedListener listener) {
        // Stores the listener on the inner Spinner, where the select methods read it and detach it
        // for a while.
        this.spinner.setOnItemSelectedListener(listener);
    }

    /**
     * @param list Список значений спинера.
     */
    public void setValues(List<String> list) {
        // The listener stays attached while the adapter is replaced, so this can report a
        // selection.
        populateAdapter(list, false);
    }
}
