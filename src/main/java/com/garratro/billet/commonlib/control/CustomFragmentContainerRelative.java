package com.garratro.billet.commonlib.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.R;

/**
 * {@inheritDoc}<br>
 * Extended functionality:
 * <ul>
 * <li>Can be slided up/down by {@link #setYFraction(float)}</li>
 * </ul>
 */
public class CustomFragmentContainerRelative extends RelativeLayout {

    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;
    private float yFraction = 0;

    public CustomFragmentContainerRelative(Context context) {
        this(context, null);
    }

    public CustomFragmentContainerRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFragmentContainerRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once before the first draw after a zero-height call and returns true so that frame
     * still draws. It then applies the latest stored fraction.
     */
    private boolean onPreDrawSetYFraction() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        setYFraction(yFraction);
        return true;
    }

    /**
     * Замінює фрагмент у контейнері з анімацією.
     * @param frameId Ресурс-ідентифікатор контейнера,
     *                в якому перемикаються фрагменти
     * @param fragmentManager Менеджер фрагментів
     * @param newFragment Фрагмент, який відображатиметься
     */
    public static void replaceFragmentForward(int frameId, FragmentManager fragmentManager, Fragment newFragment) {
        try {
            // Exceptions are logged and swallowed, so a failed replace leaves the current fragment
            // in place without notice to the caller.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Takes the same four animations as replaceFragmentReverse in swapped pair order, so
            // the two calls animate as opposites.
            ft.setCustomAnimations(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit, R.anim.fragment_enter, R.anim.fragment_exit);
            ft.replace(frameId, newFragment);
            ft.commit();
        } catch (Exception ex) {
            AuditEvent.logException(ex);
        }
    }

    /**
     * Замінює фрагмент у контейнері з анімацією.
     * @param frameId Ресурс-ідентифікатор контейнера,
     *                в якому перемикаються фрагменти
     * @param fragmentManager Менеджер фрагментів
     * @param newFragment Фрагмент, який відображатиметься
     */
    public static void replaceFragmentBackward(int frameId, FragmentManager fragmentManager, Fragment newFragment) {
        // Unlike the other helpers, this one has no try/catch, so any exception reaches the
        // caller.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Same slide animations as replaceOrAddFragment with the pairs swapped, so this plays as
        // its opposite.
        ft.setCustomAnimations(R.anim.fragment_slide_pop_enter, R.anim.fragment_slide_pop_exit, R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        ft.replace(frameId, newFragment);

        ft.commit();

    }

    /**
     * Заменяет фрагмент в контейнере с анимацией.
     * @param frameId Ресурс-ідентифікатор контейнера,
     *                в якому перемикаються фрагменти
     * @param fragmentManager Менеджер фрагментів
     * @param newFragment Фрагмент, який відображатиметься
     */
    public static void replaceFragmentReverse(int frameId, FragmentManager fragmentManager, Fragment newFragment) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
            ft.replace(frameId, newFragment);
            ft.commit();
        } catch (Exception ex) {
            AuditEvent.logException(ex);
        }
    }

    /**
     * Метод заміни фрагмента з анімацією
     * @param frameId Id фрейм фрагмента
     * @param fragmentManager Відповідний FragmentManager
     * @param newFragment Новий фрагмент який вставляється
     * @param add якщо false, транзакція додається до back stack
     */
    public static void replaceOrAddFragment(int frameId, FragmentManager fragmentManager, Fragment newFragment, boolean add) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit, R.anim.fragment_slide_pop_enter, R.anim.fragment_slide_pop_exit);
            ft.replace(frameId, newFragment);
            // The extra call is made only when add is false. With add true, the same replace runs
            // without it.
            if (!add) {
                ft.addToBackStack(null);
            }
            ft.commit();
        } catch (Exception ex) {
            AuditEvent.logException(ex);
        }
    }

    /**
     * Позволяет двигать фрагмент на долю высоты контейнера. При 1.0 фрагмент не
     * отображается, при 0.0 отображается полностью, при 0.5 наполовину, при -0.5 на 150%
     *
     * @param fraction доля высоты контейнера
     */
    public void setYFraction(float fraction) {
        try {
            yFraction = fraction;
            // Before layout the height is 0 and any translation would be 0, so the fraction is
            // kept and applied on the next pre-draw.
            if (getHeight() == 0) {
                if (preDrawListener == null) {
                    preDrawListener = this::onPreDrawSetYFraction;
                    getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
                return;
            }
            // E.g. height 600 and fraction -0.5 give a translationY of -300.
            float translationY = getHeight() * fraction;
            setTranslationY(translationY);
        } catch (Exception ex) {
            AuditEvent.logException(ex);
        }
    }

    /**
     * @param offset правая/левая сторона
     */
    public void setZoomSlideHorizontal(float offset) {
        final float width = getWidth();
        // E.g. width 720 and offset 0.5 shift the view by 360. Pivots are centred using integer
        // division.
        setTranslationX(width * offset);
        setPivotX(getWidth() / 2);
        setPivotY(getHeight() / 2);
    }
}
