package com.garratro.billet.commonlib.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import com.garratro.billet.commonlib.R;

/**
 * Контрол, экземпляр которого визуально раскрывается или собирается относительно вертикали.
 * Для динамической смены эффекта используйте метод {@link #setExpanded(ExpandableLinearLayout, Boolean)}.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private static final int ANIMATION_DURATION_MS = 300;

    private boolean linearInterpolator = false;

    private enum ExpandState {
        COLLAPSED,
        EXPANDING,
        EXPANDED,
        COLLAPSING
    }

    /**
     * Null until layout params are set or an animation starts; null counts as neither expanded nor
     * collapsed, so collapse and expand both proceed.
     */
    private ExpandState state;
    @Nullable
    private Runnable endAction = null;
    private ValueAnimator animator;
    private class StateAnimatorListener implements Animator.AnimatorListener {
        private boolean cancelled = false;
        private final ExpandState endState;
        StateAnimatorListener(ExpandState endState) {
            this.endState = endState;
        }

        @Override
        public void onAnimationStart(@NonNull Animator animation) {

        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            // Also reached after a cancel, which sets the state to this listener's end state.
            // collapse and expand therefore set the new state after cancelling.
            state = endState;
            // A cancelled run never fires endAction, even though onAnimationEnd still follows the
            // cancel.
            if (endAction == null || cancelled)
                return;
            endAction.run();
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {

        }
    }

    public ExpandableLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ExpandableLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ExpandableLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout);

        // The attribute defaults to true and then selects the accelerate or overshoot
        // interpolators; false selects linear for both directions.
        linearInterpolator = !ta.getBoolean(R.styleable.ExpandableLinearLayout_useInterpolator, true);
        ta.recycle();
    }

    // Метод для сжатия от значения высоты до 0
    private void onCollapseUpdate(ValueAnimator animation) {
        // Writes a fixed pixel height; after expanding the view keeps that number and does not
        // follow later content changes.
        getLayoutParams().height = (int) animation.getAnimatedValue();
        requestLayout();
    }

    // Метод для раскрытия с текущей до измеренной высоты
    private void onExpandUpdate(ValueAnimator animation) {
        getLayoutParams().height = (int) animation.getAnimatedValue();
        requestLayout();
    }

    /**
     * Разворачивает или сворачивает view согласно {@code isExpanded}.<br>
     * Если isExpanded == expanded(), метод ничего не делает.<br>
     * @param view Целевой ExpandableLinearLayout
     * @param isExpanded Новое значение раскрытия. При null ничего не делает.
     */
    @BindingAdapter("isExpanded")
    public static void setExpanded(@NonNull ExpandableLinearLayout view, Boolean isExpanded) {
        // While EXPANDING, isExpanded is false, so a repeated true restarts expand from the
        // current height.
        if (isExpanded == null || isExpanded == view.isExpanded())
            return;
        if (isExpanded) {
            view.expand();
        } else {
            view.collapse();
        }
    }


    /**
     * Сворачивает экземпляр, если он не свёрнут и не сворачивается.
     */
    public void collapse() {
        // Cleared even when returning early, so a pending action from an earlier call is dropped.
        endAction = null;
        if (state == ExpandState.COLLAPSED || state == ExpandState.COLLAPSING)
            return;

        if (animator != null && animator.isRunning())
            animator.cancel();

        // Анимация от высоты до 0
        animator = ValueAnimator.ofInt(getHeight(), 0);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(linearInterpolator ? new LinearInterpolator() : new AccelerateInterpolator());
        animator.addUpdateListener(this::onCollapseUpdate);
        animator.addListener(new StateAnimatorListener(ExpandState.COLLAPSED));

        // Must follow the cancel above, whose end callback would otherwise overwrite this state.
        state = ExpandState.COLLAPSING;
        animator.start();
    }

    /**
     * Запускает указанное действие после завершения схлопывания.
     * <br>
     * Действие не выполнится при произвольном прерывании сворачивания/разворачивания
     * @param runnable Действие, выполняемое после полного сворачивания.
     */
    public void collapseThen(@NonNull Runnable runnable) {
        collapse();
        // Set after collapse(), which clears any pending action.
        endAction = runnable;
    }

    /**
     * Разворачивает view.
     */
    public void expand() {
        endAction = null;
        if (animator != null && animator.isRunning())
            animator.cancel();

        // Измеряем представление для получения его полной высоты
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int targetHeight = getMeasuredHeight();

        // Анимация от текущей до полной высоты
        animator = ValueAnimator.ofInt(getHeight(), targetHeight);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.setInterpolator(linearInterpolator ? new LinearInterpolator() : new OvershootInterpolator(1.5F));
        animator.addUpdateListener(this::onExpandUpdate);
        animator.addListener(new StateAnimatorListener(ExpandState.EXPANDED));

        // Must follow the cancel above, whose end callback would otherwise overwrite this state.
        state = ExpandState.EXPANDING;
        // Запускаем анимацию
        animator.start();
    }

    /**
     * Запускает указанное действие после завершения разворачивания.
     * <br>
     * Действие не выполнится при произвольном прерывании сворачивания/разворачивания
     * @param runnable Действие, выполняемое после полного разворачивания.
     */
    public void expandThen(@NonNull Runnable runnable) {
        expand();
        // Set after expand(), which clears any pending action.
        endAction = runnable;
    }

    /**
     * Проверяет, развернут ли view
     * @return True, если полностью развернут.
     */
    public boolean isExpanded() {
        return state == ExpandState.EXPANDED;
    }

    /**
     * Дополнительно включает linear интерполятор
     */
    public void enableLinearInterpolator() {
        linearInterpolator = true;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Any height other than 0, including wrap_content or match_parent, counts as expanded;
        // this resets the state without an animation.
        state = params.height == 0 ? ExpandState.COLLAPSED : ExpandState.EXPANDED;
    }
}
