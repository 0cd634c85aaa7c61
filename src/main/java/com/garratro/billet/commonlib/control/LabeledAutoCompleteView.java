/*
 * A labelled text field with autocomplete, built entirely in code: a row holding a mandatory-field
 * marker and a label, a single-line AutoCompleteTextView below it, and a 1dp divider under that.
 * Subclasses decide how an item matches typed text and how it is shown. setItems copies the list
 * into the internal items list and installs a fresh adapter, whose filter scans that list on each
 * query. Clicking an entry sets the selected item, and any text change clears it. showProgress
 * disables the field and overlays a spinner, and the next applyEnabled call hides the spinner.
 */
package com.garratro.billet.commonlib.control;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import com.garratro.billet.commonlib.R;

/**
 * Базовый виджет с меткой и полем ввода значения с автодополнением.
 *
 * @param <T> тип данных, отображаемых в выпадающем списке
 */
public abstract class LabeledAutoCompleteView<T> extends RelativeLayout {

  /**
   * Alpha given to the value and the marker while disabled; it is also the start or end point of
   * the fade animation.
   */
  private final static float DISABLED_ALPHA = 0.35f;
  private final View divider;
  private final TextView labelView;
  private final TextView asteriskView;

  /**
   * Created lazily on the first showProgress call and kept afterwards, so its size is fixed by the
   * view's dimensions at that moment.
   */
  private ProgressBar progressBar;
  private final CompletionTextView valueView;
  /**
   * Minimum typed length that triggers filtering; zero or less makes a tap open the whole list. It
   * stays 0 when the view is constructed without XML attributes.
   */
  private int completionThreshold;
  private LabeledAutoCompleteView<T>.SelectionListener selectionListener;
  private boolean mandatory;
  /**
   * True while the spinner is shown, so that repeated show and hide calls animate only once.
   */
  private boolean progressVisible;

  /* внутреннее состояние, определяется программно */
  private boolean enabled = true;
  /**
   * Cleared by the text watcher on every text change, so it is non-null only after a click,
   * setItem, or a unique match found in getItem.
   */
  @Nullable
  private T selectedItem;
  /**
   * Master list read by the filter on every query; the adapter only holds the currently filtered
   * subset.
   */
  private final List<T> items = new ArrayList<>();

  public LabeledAutoCompleteView(Context context) {
    this(context, null);
  }

  public void setLabel(int resId) {
    labelView.setText(resId);
  }

  public LabeledAutoCompleteView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setLabel(String text) {
    labelView.setText(text);
  }

  public LabeledAutoCompleteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // 4dp reused as the marker's right margin, the value's side margins and the divider's negative
    // top margin.
    int horizontalPadding = BilletUtils.dpToPxInt(getContext(), 4);
    LayoutParams linearLinearParams;
    LinearLayout.LayoutParams linearParams;

    // LinearLayout with Asterix and Label:
    LinearLayout linearLinearLayout = new LinearLayout(getContext());
    linearLinearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    linearLinearParams.addRule(ALIGN_PARENT_TOP, TRUE);
    linearLinearLayout.setLayoutParams(linearLinearParams);
    linearLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
    // The id lets the value view's BELOW rule reference this row.
    linearLinearLayout.setId(R.id.labelRow);
    addView(linearLinearLayout);

    // Маркер обязательного поля:
    asteriskView = new TextView(getContext());
    linearParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    linearParams.setMargins(0, 0, horizontalPadding, 0);
    asteriskView.setLayoutParams(linearParams);
    asteriskView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
    // In the layout editor AppSettings is not consulted and a fixed red is used instead.
    if (isInEditMode()) {
      asteriskView.setTextColor(Color.rgb(0xFF, 0, 0));
    } else {
      asteriskView.setTextColor(AppSettings.getInstance().getAccentColor());
    }
    // Two full-block characters form a small coloured bar rather than a literal asterisk.
    asteriskView.setText("\u2588\u2588");
    asteriskView.setVisibility(View.GONE);
    linearLinearLayout.addView(asteriskView);

    // Label:
    labelView = new TextView(getContext());
    linearParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    labelView.setLayoutParams(linearParams);
    labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getContext().getResources().getDimension(R.dimen.labelTextSize));
    labelView.setTextColor(BilletUtils.getColorValue(getContext(), R.color.fieldColor));
    labelView.setPadding(0, 0, 0, 0);
    labelView.setText("ACTV label");
    linearLinearLayout.addView(labelView);

    // Область ввода:
    LayoutParams paramsEditText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    paramsEditText.leftMargin = horizontalPadding;
    paramsEditText.rightMargin = horizontalPadding;
    paramsEditText.addRule(BELOW, linearLinearLayout.getId());
    valueView = new CompletionTextView(context);
    valueView.setLayoutParams(paramsEditText);
    valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getContext().getResources().getDimension(R.dimen.valueTextSize));
    valueView.setMaxLines(1);
    valueView.setLines(1);
    valueView.setSingleLine(true);
    valueView.setId(R.id.valueInput);
    valueView.setBackground(null);
    // In the layout editor only preview text is set; the click and text listeners are attached at
    // runtime only.
    if (isInEditMode()) {
      valueView.setText("ACTV value");
    } else {
      valueView.setOnItemClickListener(onItemClickListener);
      valueView.addTextChangedListener(textWatcher);
    }
    valueView.setOnItemSelectedListener(null);
    addView(valueView);

    // Разделитель:
    divider = new View(getContext());
    divider.setBackgroundColor(BilletUtils.getColorValue(getContext(), R.color.fieldColor));
    paramsEditText = new LayoutParams(LayoutParams.MATCH_PARENT, BilletUtils.dpToPxInt(getContext(), 1));
    paramsEditText.addRule(BELOW, valueView.getId());
    // The negative top margin pulls the divider up by the padding, so it overlaps the bottom of
    // the value view.
    paramsEditText.setMargins(0, -horizontalPadding, 0, 0);
    divider.setLayoutParams(paramsEditText);
    addView(divider);

    // Threshold, label and mandatory flag come only from XML attributes; the threshold defaults to
    // 1 when the attribute is absent.
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabeledAutoCompleteView);

      setCompletionThreshold(ta.getInt(R.styleable.LabeledAutoCompleteView_completionThreshold, 1));

      int resId = ta.getResourceId(R.styleable.LabeledAutoCompleteView_label, 0);
      if (resId != 0) {
        setLabel(resId);
      }

      setMandatory(ta.getBoolean(R.styleable.LabeledAutoCompleteView_mandatory, false));
      applyEnabled(true, false);

      ta.recycle();
    }
  }

  /**
   * Анимированное отображение состояния enabled/disabled
   */
  private void startAlphaAnimation() {
    ValueAnimator animator;
    // enabled has already been updated, so enabling fades from 0.35 to 1 and disabling fades the
    // other way.
    if (enabled) {
      animator = ValueAnimator.ofFloat(DISABLED_ALPHA, 1f);
    } else {
      animator = ValueAnimator.ofFloat(1f, DISABLED_ALPHA);
    }
    // A null interpolator makes ValueAnimator run linearly over 200 ms.
    animator.setDuration(200).setInterpolator(null);
    animator.setRepeatCount(0);
    animator.addUpdateListener(LabeledAutoCompleteView.this::applyAnimatedAlpha);
    animator.start();
  }

  /**
   * Only the value and the marker fade; the label and the divider keep full opacity.
   */
  private void applyAnimatedAlpha(final ValueAnimator valueAnimator) {
    if (valueView != null) {
      valueView.setAlpha((Float) valueAnimator.getAnimatedValue());
      asteriskView.setAlpha((Float) valueAnimator.getAnimatedValue());
    }
  }

  @SuppressLint("AppCompatCustomView")
  private class CompletionTextView extends AutoCompleteTextView {

    public CompletionTextView(Context context) {
      super(context);
      setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public CompletionTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public CompletionTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    /**
     * Supplies the text written into the field when an entry is picked, so it matches what the
     * drop-down showed.
     */
    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
      //noinspection unchecked
      return itemToString((T) selectedItem);
    }

    @Override
    public boolean enoughToFilter() {
      // AutoCompleteTextView.setThreshold raises values below 1 to 1, so this override lets a
      // threshold of 0 filter on empty text.
      return this.getText().length() >= completionThreshold;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // With a threshold of 0 or less, a press goes through performClick so that touching the
      // field opens the full list.
      if (completionThreshold > 0) {
        return super.onTouchEvent(event);
      } else {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          performClick();
        }

        return super.onTouchEvent(event);
      }
    }

    @Override
    public boolean performClick() {
      if (completionThreshold > 0) {
        return super.performClick();
      } else {
        // Filtering is started directly, with keyCode 0, and the drop-down is shown at once; the
        // popup check avoids restarting the filter while the list is already open.
        if (getFilter() != null && !isPopupShowing()) {
          performFiltering(getText(), 0);
          showDropDown();
        }
        return super.performClick();
      }
    }

  }

  /**
   * Адаптер для автопоиска.
   */
  private class ItemAdapter extends ArrayAdapter<T> {

    private ItemFilter cachedFilter;

    /**
     * Starts with a copy of all items, so the list is full before any filtering; later filtering
     * replaces this copy's contents, not items.
     */
    private ItemAdapter() {
      super(LabeledAutoCompleteView.this.getContext(), android.R.layout.simple_list_item_1, android.R.id.text1,
              new ArrayList<>(items));
    }

    @NonNull
    @Override
    public android.widget.Filter getFilter() {
      // One filter per adapter, created on the first request.
      if (cachedFilter == null) {
        cachedFilter = new ItemFilter();
      }
      return cachedFilter;
    }

    @Override
    public @Nullable T getItem(int position) {
      return super.getItem(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // View-holder pattern: the holder is stored in the view's tag, so recycled rows skip the
      // findViewById lookup.
      ItemViewHolder holder;
      if (convertView == null) {
        convertView = createDropDownView(position, parent);
        holder = createItemViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ItemViewHolder) convertView.getTag();
      }
      holder.bind(getItem(position));
      return convertView;
    }

    private class ItemFilter extends Filter {

      @Override
      protected FilterResults performFiltering(@Nullable CharSequence charSequence) {
        final FilterResults s;
        final List<T> l;
        s = new FilterResults();
        l = new LinkedList<>();
        String constraint = charSequence == null ? null : charSequence.toString();
        for (T item : items) {
          if (matchesText(item, constraint)) {
            l.add(item);
          }
        }
        s.values = l;
        s.count = l.size();
        return s;
      }

      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // On the UI thread, the adapter contents are replaced by the matches, and a null result
        // leaves the adapter empty.
        clear();
        Object o = filterResults.values;
        if (o != null) {
          //noinspection unchecked
          addAll((List<T>) o);
        }
      }

    }

  }


  /**
   * Контейнер для отображения элемента в выпадающем списке. Если необходимо изменить расположение отображаемых
   * данных, то этот класс следует переопределить, а также перегрузить методы {@link #createItemViewHolder(View)}
   * и {@link #createDropDownView(int, ViewGroup)}.
   */
  public class ItemViewHolder {

    private final TextView labelText;

    protected ItemViewHolder(@NonNull View convertView) {
      // Looks up text1, which the default drop-down layout contains; a layout overridden in
      // createDropDownView needs an id of its own or an overridden holder.
      labelText = convertView.findViewById(android.R.id.text1);
    }

    protected void bind(T item) {
      labelText.setText(itemToString(item));
    }
  }

  /**
   * The position refers to the adapter's filtered contents, so the item is read from the adapter
   * rather than from items.
   */
  private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
      //noinspection unchecked
      LabeledAutoCompleteView.this.selectedItem = ((ItemAdapter) valueView.getAdapter()).getItem(i);

      if (selectionListener != null) {
        selectionListener.onItemSelected(selectedItem);
      }
    }
  };

  private final TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Empty
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Empty
    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Fires on programmatic setText too, so callers that set text must assign selectedItem
      // afterwards.
      LabeledAutoCompleteView.this.selectedItem = null;
    }
  };


  /**
   * Проверить, соответствует ли элемент введённому тексту.
   */
  protected abstract boolean matchesText(@Nullable T item, @Nullable String text);

  /**
   * Преобразовать объект в строку для отображения в списке
   */
  @NonNull
  protected abstract String itemToString(@Nullable T item);

  /**
   * Сравнить значения объектов.
   * <p>По умолчанию вызывает {@code first.equals(second)}
   */
  protected boolean itemsEqual(@NonNull T first, T second) {
    // first must be non-null; second may be null, and equals then returns false.
    return first.equals(second);
  }

  /**
   * Создание контейнера для элемента в выпадающем списке.
   * При изменении разметки потребуется перегрузить этот метод, а также {@link #createDropDownView(int, ViewGroup)}
   */
  protected LabeledAutoCompleteView<T>.ItemViewHolder createItemViewHolder(@NonNull View convertView) {
    return new ItemViewHolder(convertView);
  }

  @Override
  public boolean isEnabled() {
    // Returns the internal flag; setEnabled does not pass the state to the RelativeLayout itself.
    return enabled;
  }

  /**
   * Возвращает обязательность поля.
   */
  public boolean isMandatory() {
    return mandatory;
  }

  /**
   * Выбранный объект или {@code null}, если из списка ничего не выбрано.
   */
  @Nullable
  public T getItem() {
    // With no explicit selection but some text, the current adapter contents are searched for
    // entries accepted by matchesText.
    if (selectedItem == null && !TextUtils.isEmpty(valueView.getText())) {
      ItemAdapter adapter = (ItemAdapter) valueView.getAdapter();
      String query = valueView.getText().toString();
      if (adapter != null) {
        List<T> potential = new LinkedList<>();
        for (int x = 0; x < adapter.getCount(); x++) {
          if (matchesText(adapter.getItem(x), query)) {
            potential.add(adapter.getItem(x));
          }
          // Stops at the second match, since only a single match is accepted; with two or more
          // matches the method returns null.
          if (potential.size() > 1) {
            break;
          }
        }
        // The match is cached in selectedItem, so later calls return it until the text changes.
        if (potential.size() == 1) {
          /* единственное совпадение с введённым текстом */
          selectedItem = potential.get(0);
        }
      }
    }
    return selectedItem;
  }

  /**
   * Применить состояние enabled/disabled, с анимацией или без неё.
   */
  private void applyEnabled(boolean enabled, boolean animated) {
    // Alpha and the inner view change only on a real state change, but any call hides a visible
    // spinner.
    boolean changed = !(this.enabled == enabled);
    if (changed) {
      this.enabled = enabled;
      valueView.setEnabled(enabled);
      if (animated) {
        startAlphaAnimation();
      } else {
        valueView.setAlpha(enabled ? 1f : DISABLED_ALPHA);
        asteriskView.setAlpha(enabled ? 1f : DISABLED_ALPHA);
      }
    }
    if (progressVisible && progressBar != null) {
      BilletUtils.setVisibilityAnimated(progressBar, View.INVISIBLE);
      progressVisible = false;
    }
  }

  public void setCompletionThreshold(int value) {
    this.completionThreshold = value;
    // The platform threshold is clamped at 0 here, while enoughToFilter compares against the raw
    // value.
    valueView.setThreshold(Math.max(value, 0));
    if (!isInEditMode()) {
      Rect bounds = new Rect();
      valueView.getWindowVisibleDisplayFrame(bounds);
      // The list height is half the bottom edge of the visible window frame at call time, for
      // example 1920 gives 960 px.
      valueView.setDropDownHeight(bounds.bottom / 2);
    }
  }

  public void setDropDownWidth(int dropDownWidth) {
    valueView.setDropDownWidth(dropDownWidth);
  }

  @Override
  public void setEnabled(boolean enabled) {
    applyEnabled(enabled, true);
  }

  /**
   * Выбрать нужный элемент, и отобразить его значение в строке
   *
   * @param value объект. Если передан null, строка очищается.
   */
  public void setItem(@Nullable T value) {
    // After clearing, execution continues, and indexOf(null) finds nothing unless items holds a
    // null.
    if (value == null) {
      valueView.setText("");
      this.selectedItem = null;
    }
    // Membership is tested with equals through indexOf, not itemsEqual; a value not in items
    // leaves the text and the selection unchanged.
    int index = items.indexOf(value);
    if (index != -1) {
      // Text is set before the assignment because the text watcher clears selectedItem during
      // setText.
      valueView.setText(itemToString(value));
      this.selectedItem = value;
    }
    valueView.dismissDropDown();
  }

  @NonNull
  public List<T> getItems() {
    return items;
  }

  /**
   * Установить список для автопоиска
   */
  public void setItems(@NonNull List<T> items) {
    // Copies the argument, so later changes to the caller's list do not reach the view; the
    // returned getItems list is the live copy.
    this.items.clear();
    this.items.addAll(items);
    // A new adapter starts unfiltered with the new items, and the text and selection are reset.
    ItemAdapter itemAdapter = new ItemAdapter();
    valueView.setAdapter(itemAdapter);
    valueView.setText("");
    this.selectedItem = null;
    valueView.dismissDropDown();
  }

  /**
   * Установить обязательность поля.
   */
  public void setMandatory(boolean mandatory) {
    // The marker's visibility changes only when the flag actually changes.
    if (this.mandatory != mandatory) {
      this.mandatory = mandatory;
      asteriskView.setVisibility(mandatory ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Отображение в выпадающем списке
   * При изменении разметки потребуется перегрузить этот метод, а также {@link #createItemViewHolder(View)}
   */
  protected View createDropDownView(int position, @NonNull ViewGroup parent) {
    return LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
  }

  /**
   * Отобразить анимированное колёсико
   */
  public void showProgress() {
    // Disabling goes through setEnabled, so the field fades out and input is blocked while the
    // spinner runs.
    if (enabled) {
      setEnabled(false);
    }
    if (!progressVisible) {
      if (progressBar == null) {
        int padding = BilletUtils.dpToPxInt(getContext(), 4);
        // The spinner is square, sized to the smaller side minus 4dp; for example 600x120 px at 2x
        // density gives 120 − 8 = 112 px. Before layout both sides are 0 and the spinner is 0 px.
        int side = Math.min(getWidth(), getHeight());
        if (side > padding) {
          side -= padding;
        }
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(side, side);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(relativeParams);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppSettings.getInstance().getAccentColor()));
        // Starts transparent and invisible before BilletUtils.setVisibilityAnimated shows it.
        progressBar.setAlpha(0f);
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar);
      }
      BilletUtils.setVisibilityAnimated(progressBar, View.VISIBLE);
      progressVisible = true;
    }
  }

  abstract public class SelectionListener {

    /**
     * Called with the clicked entry after selectedItem has been updated.
     */
    public abstract void onItemSelected(@Nullable T item);

  }

}
