/*
 * Builds a PIN entry widget entirely in code: a vertical layout with a row of digit cells between
 * two weighted spacers, followed by four rows of keys in a three-column grid. Each key click goes
 * through onKeyClicked, which writes the digit into the cell tagged with the current 1-based
 * cursor, appends it to pinText and, once the cursor passes pinSize, hands the text to the ready
 * listener. setPinSize rebuilds the cells and resets cursor and text, setPin prefills them, and
 * the current DisplayMode decides whether a cell shows a ring, a dot or the digit. Children are
 * tagged so the key rows can be found and dimmed when input is disabled.
 */
package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class PinKeypadNew extends LinearLayout {

    /**
     * Label of the erase key; onKeyClicked treats any non-empty key label that is not a digit as
     * erase, so this only needs to differ from the digit labels.
     */
    private static final String BACKSPACE_LABEL = "\u140A";
    private static final float DISABLED_ALPHA = 0.35f;
    /**
     * One shared listener for all clickable keys; the key's tag, not the listener, tells which key
     * was pressed.
     */
    private final View.OnClickListener keyClickListener = this::onKeyClicked;
    /**
     * The spacing fields are pixel sizes converted from dp once in the constructor: 2, 4, 8, 16
     * and 24 dp, a 36 dp cell and a 48 dp digit text height.
     */
    private final int spaceXxs;
    private final int spaceXs;
    private final int spaceS;
    private final int spaceM;
    private final int spaceL;
    private final int cellSize;
    private final int textSize;
    /**
     * Digits entered so far, kept in step with cursor: after typing k digits, cursor is k + 1 and
     * pinText has length k.
     */
    private String pinText;
    private LinearLayout pinRow;
    private int pinSize;
    private OnPinReadyListener readyListener;
    /**
     * 1-based index of the next cell to fill; it runs from 1 to pinSize + 1, and a value above
     * pinSize means the PIN is complete.
     */
    private int cursor;
    private boolean inputEnabled = true;
    private DisplayMode displayMode;

    public PinKeypadNew(Context context) {
        this(context, null);
    }

    public PinKeypadNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinKeypadNew(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public PinKeypadNew(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        spaceXxs = BilletUtils.dpToPxInt(context, 2);
        spaceXs = BilletUtils.dpToPxInt(context, 4);
        spaceS = BilletUtils.dpToPxInt(context, 8);
        spaceM = BilletUtils.dpToPxInt(context, 16);
        spaceL = BilletUtils.dpToPxInt(context, 24);
        cellSize = BilletUtils.dpToPxInt(context, 36);
        textSize = BilletUtils.dpToPxInt(context, 48);
        pinText = "";
        readyListener = null;
        displayMode = DisplayMode.SHORT;

        setOrientation(VERTICAL);

        // Zero-height spacers with weight 1 above and below the digit row share the leftover
        // vertical space equally, which centres the digit row above the key grid.
        View tsp1 = new View(context);
        LinearLayout.LayoutParams tsp1Lp = new LinearLayout.LayoutParams(1, 0);
        tsp1Lp.weight = 1;
        tsp1.setLayoutParams(tsp1Lp);
        addView(tsp1);

        LinearLayout.LayoutParams signLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        signLp.gravity = Gravity.CENTER_HORIZONTAL;
        signLp.setMargins(spaceS, spaceS, spaceS, spaceS);
        pinRow = new LinearLayout(context);
        pinRow.setLayoutParams(signLp);
        pinRow.setOrientation(HORIZONTAL);
        if (isInEditMode()) {
            pinRow.setBackgroundColor(Color.parseColor("#00d000"));
        }
        addView(pinRow);
        // Tagged FALSE so setInputEnabled leaves the digit row undimmed; only children tagged TRUE
        // are faded.
        pinRow.setTag(false);
        // Must run after pinRow is created and added, because setPinSize fills pinRow with the
        // cells; it also sets cursor to 1 and pinText to empty.
        setPinSize(6);

        View tsp2 = new View(context);
        LinearLayout.LayoutParams tsp2Lp = new LinearLayout.LayoutParams(1, 0);
        tsp2Lp.weight = 1;
        tsp2.setLayoutParams(tsp2Lp);
        addView(tsp2);

        LinearLayout.LayoutParams row1Lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout row1 = new LinearLayout(context);
        // Each key row is forced left-to-right so the digits keep their keypad order under a
        // right-to-left locale.
        row1.setLayoutDirection(LayoutDirection.LTR);
        row1.setOrientation(HORIZONTAL);
        row1.setLayoutParams(row1Lp);
        row1.addView(createKey("1"));
        row1.addView(createKey("2"));
        row1.addView(createKey("3"));
        addView(row1);
        // The TRUE tag marks this as a key row for setInputEnabled to dim.
        row1.setTag(true);

        LinearLayout.LayoutParams row2Lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout row2 = new LinearLayout(context);
        row2.setLayoutDirection(LayoutDirection.LTR);
        row2.setOrientation(HORIZONTAL);
        row2.setLayoutParams(row2Lp);
        row2.addView(createKey("4"));
        row2.addView(createKey("5"));
        row2.addView(createKey("6"));
        addView(row2);
        row2.setTag(true);

        LinearLayout.LayoutParams row3Lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout row3 = new LinearLayout(context);
        row3.setLayoutDirection(LayoutDirection.LTR);
        row3.setOrientation(HORIZONTAL);
        row3.setLayoutParams(row3Lp);
        row3.addView(createKey("7"));
        row3.addView(createKey("8"));
        row3.addView(createKey("9"));
        addView(row3);
        row3.setTag(true);

        LinearLayout.LayoutParams row4Lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        row4Lp.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout row4 = new LinearLayout(context);
        row4.setLayoutDirection(LayoutDirection.LTR);
        row4.setOrientation(HORIZONTAL);
        row4.setLayoutParams(row4Lp);
        // The blank placeholder keeps 0 in the middle column; createKey makes it unclickable.
        row4.addView(createKey(""));
        row4.addView(createKey("0"));
        row4.addView(createKey(BACKSPACE_LABEL));
        addView(row4);
        row4.setTag(true);
    }

    /**
     * Builds one key with weight 1 and zero width so the three keys share a row's width equally;
     * the label doubles as the view tag that onKeyClicked reads. An empty or null label gets no
     * click listener and is made unclickable.
     */
    @NonNull
    private ThemedButton createKey(@Nullable String label) {

        LayoutParams keyLp = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        keyLp.setLayoutDirection(LayoutDirection.LTR);
        keyLp.weight = 1f;
        keyLp.setMargins(spaceS, spaceXs, spaceS, spaceXs);
        ThemedButton key = new ThemedButton(getContext());
        key.setLayoutParams(keyLp);
        key.setTag(label);
        key.setText(label);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        key.setGravity(Gravity.CENTER_HORIZONTAL);
        if (TextUtils.isEmpty(label)) {
            key.setClickable(false);
        } else {
            key.setOnClickListener(keyClickListener);
        }
        key.setPadding(0, 0, 0, 0);
        return key;
    }

    /**
     * Routes a key press: a digit fills the cell at cursor and advances it, any other non-empty
     * label erases the last digit. Nothing happens while input is disabled, or for an untagged or
     * empty-labelled view.
     */
    private void onKeyClicked(View view) {
        if (!inputEnabled || view.getTag() == null) {
            return;
        }
        final String key = (String) view.getTag();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Each digit key label is a single character, so this substring test acts as a digit
        // check.
        if ("1234567890".contains(key)) {
            if (cursor > pinSize) {
                // pin is already complete, ignore further digits
                return;
            }
            DigitCell cell = pinRow.findViewWithTag("d" + cursor);
            if (cell != null) {
                cell.showDigit(key);
            }
            // Worked case with pinSize 6: the sixth digit fills d6 and cursor becomes 7; since 7 >
            // 6 the listener receives the six-character pinText, and a seventh digit then returns
            // early above.
            cursor++;
            pinText += key;
            if (cursor > pinSize && readyListener != null) {
                readyListener.onPinComplete(pinText);
            }
        } else {
            // stop erase on first field
            if (cursor == 1) {
                return;
            }
            // Step back first so the cell cleared is the last filled one, e.g. cursor 4 becomes 3
            // and cell d3 is emptied.
            cursor--;
            DigitCell cell = pinRow.findViewWithTag("d" + cursor);
            if (cell != null) {
                cell.showEmpty();
            }
            // Guard keeps substring from failing when pinText is already empty.
            if (pinText.length() > 0) {
                pinText = pinText.substring(0, pinText.length() - 1);
            }
        }
    }

    /**
     * Return entered pin-code
     */
    public String getPin() {
        return pinText;
    }

    public void shake() {
        // Moves the digit row horizontally from -2% to +2% of its own width; with REVERSE mode and
        // 3 repeats the 50 ms pass runs four times, about 200 ms of back and forth.
        TranslateAnimation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.02f, Animation.RELATIVE_TO_SELF, 0.02f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        anim2.setDuration(50);
        anim2.setRepeatMode(Animation.REVERSE);
        anim2.setRepeatCount(3);
        pinRow.startAnimation(anim2);
    }

    /**
     * Set {@link DisplayMode display mode} for pin digits
     */
    public void setDisplay(DisplayMode mDisplay) {
        // Only affects later showDigit and showEmpty calls; cells already on screen keep their
        // current look.
        displayMode = mDisplay;
    }

    /**
     * @param inputEnabled Enable/disable keypad
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        // Spacers have no tag and the digit row is tagged FALSE, so only the four key rows change
        // alpha. Clicks are blocked separately by the inputEnabled check in onKeyClicked.
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            // key rows are tagged with TRUE and get dimmed while input is disabled
            if (child.getTag() instanceof Boolean && ((Boolean) child.getTag()).booleanValue()) {
                child.setAlpha(inputEnabled ? 1f : DISABLED_ALPHA);
            }
        }
    }

    /**
     * Set {@link OnPinReadyListener ready-listener} which will be triggered after pin entering complete
     */
    public void setOnReadyListener(@Nullable OnPinReadyListener mReadyListener) {
        // Null clears the listener; onKeyClicked checks for null before calling it.
        readyListener = mReadyListener;
    }

    /**
     * Set initial (default) pin-code for entering
     */
    public void setPin(@NonNull String pin) {
        // Keeps at most pinSize characters, e.g. pinSize 4 and "123456" give "1234".
        pinText = pin.length() > pinSize ? pin.substring(0, pinSize) : pin;
        // Cursor restarts at 1 and advances once per filled cell, so it ends at pinText.length() +
        // 1, or pinSize + 1 for a full PIN. The ready listener is not called here, even when the
        // PIN is full.
        cursor = 1;
        for (int i = 1; i <= pinSize; i++) {
            // Searches the whole keypad rather than pinRow; the tags "d1" to "dN" are used only by
            // the cells.
            DigitCell cell = findViewWithTag("d" + i);
            if (cell != null) {
                cell.showEmpty();
                if (i <= pinText.length()) {
                    // pinText is a prefix of pin, so reading pin here gives the same characters.
                    cell.showDigit(String.valueOf(pin.charAt(i - 1)));
                    cursor++;
                }
            }
        }
    }

    /**
     * Set expected size of entering pin-code. Must be between 2 and 6.
     */
    public void setPinSize(int size) {
        // Only 2 to 6 cells are allowed; anything else throws before the current cells are
        // touched.
        if (size < 2 || size > 6) {
            throw new IllegalArgumentException("Pin size must be 2..6, provided: " + size);
        }
        // Old cells are removed and new ones start empty, so any digits shown are dropped along
        // with pinText.
        pinRow.removeAllViews();
        pinSize = size;
        for (int i = 1; i <= pinSize; i++) {
            DigitCell cell = new DigitCell(getContext());
            cell.setTag("d" + i);
            pinRow.addView(cell);
        }
        cursor = 1;
        pinText = "";
    }


    /**
     * Callback for a finished PIN; onKeyClicked calls it when the digit that fills the last cell
     * is entered.
     */
    public interface OnPinReadyListener {

        void onPinComplete(String pin);
    }

    /**
     * Display modes for pin-digits. Choose appropriate mode by {@link PinKeypadNew#setDisplay(DisplayMode) setDisplay()}
     */
    public enum DisplayMode {
        /**
         * Always shows only filled dots (hide all)
         */
        HIDDEN,
        /**
         * Show entered digit for short time and then replace it by a filled dot
         */
        SHORT,
        /**
         * Always show (unmasked) entering digits
         */
        ALWAYS
    }

    /**
     * One PIN position: a ring, a filled dot and the digit text stacked in the centre of a
     * FrameLayout; showDigit and showEmpty switch between them according to the keypad's
     * displayMode.
     */
    private class DigitCell extends FrameLayout {

        private final CircleView ringView;
        /**
         * Held in a field so showEmpty can cancel the same delayed hide that showDigit posted.
         */
        private final Runnable hideRunnable = this::hideDigit;
        private FilledCircleView dotView;
        private TextViewAccent digitText;

        private DigitCell(Context context) {
            super(context, null, 0);
            if (isInEditMode()) {
                setBackgroundColor(Color.GRAY);
            }
            // The cell is 36 + 8 = 44 dp wide and 44 + 16 = 60 dp tall, with 8 dp margins above
            // and below.
            int cellWidth = cellSize + spaceS;
            int cellHeight = cellWidth + spaceM;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    cellWidth,
                    cellHeight);
            lp.setMargins(0, spaceS, 0, spaceS);
            setLayoutParams(lp);

            // Ring and dot share a 24 dp box; the circle drawn inside has an 8 dp radius.
            LayoutParams ringLp = new FrameLayout.LayoutParams(spaceL, spaceL);
            ringLp.gravity = Gravity.CENTER;
            ringView = new CircleView(context);
            ringView.setLayoutParams(ringLp);
            addView(ringView);

            LayoutParams dotLp = new FrameLayout.LayoutParams(spaceL, spaceL);
            dotLp.gravity = Gravity.CENTER;
            dotView = new FilledCircleView(context);
            dotView.setLayoutParams(dotLp);
            // Dot and digit text start hidden, leaving only the ring visible in a new cell.
            dotView.setVisibility(INVISIBLE);
            dotView.setAlpha(0f);
            addView(dotView);

            LayoutParams txtLp = new FrameLayout.LayoutParams(cellSize, textSize);
            txtLp.gravity = Gravity.CENTER;
            digitText = new TextViewAccent(context);
            digitText.setIncludeFontPadding(false);
            // Size is given in pixels because textSize is already converted from dp.
            digitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            digitText.setGravity(Gravity.CENTER);
            digitText.setVisibility(INVISIBLE);
            digitText.setAlpha(0f);
            addView(digitText);
        }

        /**
         * Runs 500 ms after a digit is shown in SHORT mode and swaps the digit for the dot.
         */
        private void hideDigit() {
            if (digitText != null && dotView != null) {
                BilletUtils.setVisibilityAnimated(digitText, INVISIBLE);
                BilletUtils.setVisibilityAnimated(dotView, VISIBLE);
            }
        }

        /**
         * Show empty digit-cell
         */
        void showEmpty() {
            switch (displayMode) {
                case HIDDEN:
                    BilletUtils.setVisibilityAnimated(ringView, VISIBLE);
                    BilletUtils.setVisibilityAnimated(dotView, INVISIBLE);
                    break;
                case SHORT:
                    BilletUtils.setVisibilityAnimated(ringView, VISIBLE);
                    BilletUtils.setVisibilityAnimated(dotView, INVISIBLE);
                    // A hide still pending from showDigit is cancelled so it cannot bring the dot
                    // back after the cell is emptied; the digit text is hidden here only when
                    // removeCallbacks returns true.
                    if (digitText.removeCallbacks(hideRunnable)) {
                        BilletUtils.setVisibilityAnimated(digitText, INVISIBLE);
                    }
                    break;
                case ALWAYS:
                    BilletUtils.setVisibilityAnimated(ringView, VISIBLE);
                    BilletUtils.setVisibilityAnimated(digitText, INVISIBLE);
                    break;
                default:
                    throw new IllegalStateException("Unknown " + DisplayMode.class.getSimpleName() + " value: " + displayMode
                            .name());
            }
        }

        /**
         * Show entered digit
         *
         * @param digit digit-string to show
         */
        void showDigit(String digit) {
            digitText.setText(digit);
            switch (displayMode) {
                case HIDDEN:
                    BilletUtils.setVisibilityAnimated(ringView, INVISIBLE);
                    BilletUtils.setVisibilityAnimated(dotView, VISIBLE);
                    break;
                case SHORT:
                    BilletUtils.setVisibilityAnimated(ringView, INVISIBLE);
                    BilletUtils.setVisibilityAnimated(digitText, VISIBLE);
                    // After 500 ms hideRunnable replaces the digit with the dot, unless showEmpty
                    // cancels it first because the cell was erased.
                    digitText.postDelayed(hideRunnable, 500);
                    break;
                case ALWAYS:
                    BilletUtils.setVisibilityAnimated(ringView, INVISIBLE);
                    BilletUtils.setVisibilityAnimated(digitText, VISIBLE);
                    break;
                default:
                    throw new IllegalStateException("Unknown " + DisplayMode.class.getSimpleName() + " value: " + displayMode
                            .name());
            }
        }

    }

    private class CircleView extends View {

        /**
         * Protected so FilledCircleView can switch the same paint to FILL.
         */
        protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private CircleView(Context context) {
            super(context, null);
            if (isInEditMode()) {
                paint.setColor(Color.RED);
            } else {
                // Outside the layout editor the color is the AppSettings accent color; in the
                // editor a fixed red is used instead.
                paint.setColor(AppSettings.getInstance().getAccentColor());
            }
            paint.setStrokeWidth(spaceXxs);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = (float) getWidth() / 2f;
            float cy = (float) getHeight() / 2f;
            // Circle centred in the view with radius spaceS (8 dp), drawn as a 2 dp ring or, in
            // FilledCircleView, as a solid dot.
            canvas.drawCircle(cx, cy, spaceS, paint);
        }

    }

    private class FilledCircleView extends CircleView {

        public FilledCircleView(Context context) {
            super(context);
            // Runs after CircleView's constructor has set STROKE, so this turns the same-colored
            // paint into a solid fill.
            paint.setStyle(Paint.Style.FILL);
        }

    }

}
