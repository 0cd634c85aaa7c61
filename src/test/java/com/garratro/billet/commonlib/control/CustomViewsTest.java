/*
 * Builds custom views directly on a bare activity and drives each one through its public calls,
 * synthetic motion events or a direct call to a listener. Queued work, such as delayed taps and
 * animations, is run with ShadowLooper before the asserts. Each test checks what the view reports,
 * through a listener or a computed value, and not how it looks.
 */
package com.garratro.billet.commonlib.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garratro.billet.clientv2.control.GraphicOverlay;
import com.garratro.billet.clientv2.control.ItemTypeSpinner;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.bitmapzoom.ImageDisplayTypes;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.MaskedNumberEditText;
import com.garratro.billet.commonlib.control.carousel.CarouselLayoutManager;
import com.garratro.billet.commonlib.control.pin1.PinSystemKeyboard;
import com.garratro.billet.commonlib.model.ItemType;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Custom views: styleable reads, touch handling and coordinate mapping. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonRoundReadsItsColoursAndDropsARepeatedClick() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundColor, "#ff123456")
                .build();
        ButtonRound button = new ButtonRound(activity, attrs);
        assertEquals(0xff123456, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());

        // A one-slot array lets the lambda count clicks; two clicks on the inner image at the same
        // instant must count only once.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        View image = button.getChildAt(0);
        image.performClick();
        image.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void listItemViewIgnoresARowTapWhileDisabled() {
        // The tap goes to the row's first child, so the test checks that the disabled state also
        // stops taps from the inside.
        ListItemView row = new ListItemView(activity);
        int[] clicks = {0};
        row.setOnClickListener(v -> clicks[0]++);
        row.setEnabled(false);
        row.getChildAt(0).performClick();
        assertEquals(0, clicks[0]);
    }

    /**
     * Worked example: a 100x100 bitmap fitted into a 200x200 view is scaled by 2, so a touch at
     * (50, 150) maps back to bitmap pixel (25, 75).
     */
    @Test
    public void imageViewTouchReportsATapInBitmapPixels() {
        ImageViewTouch view = new ImageViewTouch(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, new ViewGroup.LayoutParams(200, 200));
        activity.setContentView(parent);
        view.setDisplayType(ImageDisplayTypes.DisplayType.FIT_TO_SCREEN);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        List<int[]> taps = new ArrayList<>();
        view.setSingleTapListener((e, x, y) -> taps.add(new int[]{x, y}));

        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 150, 0));
        // A second of looper time lets any delayed single-tap callback run before the assert.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(1, taps.size());
        assertEquals(25, taps.get(0)[0]);
        assertEquals(75, taps.get(0)[1]);
    }

    @Test
    public void graphicOverlayScalesAndMirrorsImageCoordinates() {
        GraphicOverlay overlay = new GraphicOverlay(activity);
        overlay.layout(0, 0, 200, 100);
        float[] seen = new float[2];
        GraphicOverlay.Graphic graphic = new GraphicOverlay.Graphic(overlay) {
            @Override
            public void draw(Canvas canvas) {
                seen[0] = translateX(10);
                seen[1] = translateY(10);
            }
        };
        overlay.add(graphic);

        // Source 100x50 on a 200x100 overlay gives a scale of 2 on each axis, so image point 10
        // becomes 20; draw calls the graphic, which records both values.
        overlay.setImageSourceInfo(100, 50, false);
        overlay.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(20f, seen[0], 0.01f);
        assertEquals(20f, seen[1], 0.01f);

        // With mirroring on, x is flipped across the width: 200 - 20 = 180.
        overlay.setImageSourceInfo(100, 50, true);
        overlay.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(180f, seen[0], 0.01f);
    }

    @Test
    public void expandableLayoutRunsTheActionAfterCollapsingAndAfterExpanding() {
        ExpandableLinearLayout layout = new ExpandableLinearLayout(activity);
        layout.addView(new TextView(activity), new ViewGroup.LayoutParams(100, 40));
        activity.setContentView(layout, new ViewGroup.LayoutParams(100, 40));
        // Idling first lets the layout settle, so the collapse starts from the laid-out 40-pixel
        // height.
        ShadowLooper.idleMainLooper();
        List<String> done = new ArrayList<>();

        // Each action runs only once its animation ends, so the looper is given a second after
        // each call; the list also checks the order.
        layout.collapseThen(() -> done.add("collapsed"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        layout.expandThen(() -> done.add("expanded"));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(List.of("collapsed", "expanded"), done);
    }

    @Test
    public void maskedNumberKeepsTheMaskDigitsOutOfTheSlots() {
        CommonMaskedNumber field = new CommonMaskedNumber(activity);
        // In "+7 ### ##" only the five '#' are slots; the cursor at 3 starts on the first slot,
        // after "+7 ".
        field.setMask("+7 ### ##", '#');
        List<String> entered = new ArrayList<>();
        field.setTextEnteredListener(entered::add);
        EditText edit = field.getEditText();
        edit.setSelection(3);
        for (char digit : "91234".toCharArray()) {
            edit.getText().insert(edit.getSelectionStart(), String.valueOf(digit));
        }
        // The five digits fill the five slots in order, and the listener fires just once, with
        // every digit of the full text, the mask's 7 included.
        assertEquals("+7 912 34", edit.getText().toString());
        assertEquals(List.of("791234"), entered);
    }

    @Test
    public void maskedNumberTakesTouchFocusAgainAfterReadonly() {
        MaskedNumberEditText field = new MaskedNumberEditText(activity);
        // Turning readonly on and then off must bring back touch focus.
        field.setReadonly(true);
        field.setReadonly(false);
        assertTrue(field.getEditText().isFocusableInTouchMode());
    }

    @Test
    public void pinKeyboardReportsAPastedPinCutToItsSize() {
        PinSystemKeyboard keyboard = new PinSystemKeyboard(activity);
        List<String> entered = new ArrayList<>();
        keyboard.setPinEnterListener(entered::add);
        // The hidden input comes first, then one cell per digit.
        ((EditText) keyboard.getChildAt(0)).setText("123456");
        // Six pasted digits are cut to four, giving "1234"; child 4 is the fourth digit cell,
        // which shows "4".
        assertEquals(List.of("1234"), entered);
        assertEquals("4", ((TextView) keyboard.getChildAt(4)).getText().toString());
    }

    @Test
    public void spinnerReportsThePickThatFollowsReselectingTheShownItem() {
        ItemTypeSpinner field = new ItemTypeSpinner(activity);
        activity.setContentView(field);
        field.setItems(List.of(ItemType.TILES, ItemType.DEBUG));
        ShadowLooper.idleMainLooper();
        List<ItemType> picked = new ArrayList<>();
        field.setOnSelectListener(picked::add);

        // Selecting an item from code must not reach the listener; only the simulated pick of
        // position 1 (DEBUG) may.
        field.selectItem(ItemType.TILES);
        ShadowLooper.idleMainLooper();
        // The user's pick, as the spinner reports it.
        field.spinner.getOnItemSelectedListener().onItemSelected(field.spinner, null, 1, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(ItemType.DEBUG), picked);
    }

    @Test
    public void circleCarouselLaysOutAShortListOnceAndTakesAChange() {
        RecyclerView list = new RecyclerView(activity);
        // A horizontal carousel with its circle flag on, fed two items with stable ids 100 and
        // 101.
        list.setLayoutManager(new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("card " + position);
            }

            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public long getItemId(int position) {
                return 100 + position;
            }
        };
        adapter.setHasStableIds(true);
        list.setAdapter(adapter);
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        // Two items give two children, so the short list is laid out once and not repeated.
        assertEquals(2, list.getChildCount());

        // Changing one item must leave the child count at two after the new layout pass.
        adapter.notifyItemChanged(0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
    }
}
