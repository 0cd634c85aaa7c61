/*
 * Draws a row of dots across the top of a RecyclerView, one per adapter item, and paints the dot
 * of the first visible item again in the accent colour. getItemOffsets reserves a strip above
 * every item. onDrawOver centres the row in that strip, draws all the dots, then overlays the
 * active one. Both drawing helpers share one start x and one pitch, so the overlay lands exactly
 * on its base dot.
 */
package com.garratro.billet.clientv2.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

// Декорация, отображающая индикатор страниц в виде точек
public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    // Параметры декорации
    private final Paint activePaint = new Paint();
    /**
     * Holds the accent colour, which drawActiveDot uses to fill the highlighted dot; activePaint
     * holds the text colour and fills every dot in drawInactiveDots.
     */
    private final Paint inactivePaint = new Paint();
    private final int topMargin;
    private final int dotRadius;
    private final int dotSpacing;

    public PageIndicatorDecoration(Context context) {
        // Радиус точек в dp
        final int DOT_RADIUS_DP = 6;
        // Example: if this gives 12 px, the spacing is 12 px and topMargin is 48 px, so the dots
        // are centred at y = 24.
        dotRadius = BilletUtils.dpToPxInt(context, DOT_RADIUS_DP);
        // Расстояние между точками, равное радиусу
        dotSpacing = dotRadius;
        // Отступ сверху у каждого элемента, равный четырем радиусам; в нем рисуются точки
        topMargin = dotSpacing * 4;

        // Толщина линий
        final int DOT_STROKE_WIDTH_PX = 0;
        // This is 0 px at any density; with FILL style the circles are still drawn as solid discs.
        float strokeWidthPx = DOT_STROKE_WIDTH_PX * Resources.getSystem().getDisplayMetrics().density;

        // Отрисовка всех точек
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStrokeWidth(strokeWidthPx);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setAntiAlias(true);
        activePaint.setColor(AppSettings.getInstance().getTextColor());

        // Отрисовка активной точки
        inactivePaint.setStrokeCap(Paint.Cap.ROUND);
        inactivePaint.setStrokeWidth(strokeWidthPx);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setAntiAlias(true);
        inactivePaint.setColor(AppSettings.getInstance().getAccentColor());
    }

    /**
     * Every item gets the same top inset. super zeroes outRect first, so left, right and bottom
     * stay 0.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                                  @NonNull View view,
                                  @NonNull RecyclerView parent,
                                  @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Установка отступа сверху у элемента
        outRect.top = topMargin;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // Определение количества отображаемых страниц, расчет ширины отображаемых страниц и начальной позиции
        int itemCount = adapter.getItemCount();
        // Example with 12 px dots and 3 items: 72 px of dots plus 24 px of gaps makes 96 px, so in
        // a 400 px wide list the row starts at x = 152. With 0 items, max keeps the gap width at 0
        // rather than -12.
        float totalLength = dotRadius * 2 * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // This goes negative when the row is wider than the list, which pushes the outer dots off
        // both edges.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        // Расчет вертикального положения точек: середина верхнего отступа
        float indicatorPosY = topMargin / 2F;

        // Отрисовка точек
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

        // Определение активной страницы в зависимости от менеджера макета
        int activePosition;
        // findFirstVisibleItemPosition counts partly visible items, so the highlight moves on only
        // once the previous item has fully left the screen.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            activePosition = layoutManager.findFirstVisibleItemPosition();
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            activePosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            // A null layout manager also fails both instanceof tests and lands here, in the middle
            // of drawing.
            throw new RuntimeException("Unsupported layout manager.");
        }

        // Если нет активного элемента - выйти
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Если активный элемент не найден, ничего не рисовать
        View activeChild = parent.getLayoutManager().findViewByPosition(activePosition);
        if (activeChild == null) {
            return;
        }

        // Отрисовка текущей страницы
        drawActiveDot(c, indicatorStartX, indicatorPosY, activePosition);
    }

    // Отрисовка активной точки
    private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition) {
        // This is the centre x of the dot at highlightPosition. In the example, position 2 gives
        // 152 + 12 + 36 × 2 = 236, the same centre drawInactiveDots used for it.
        float highlightStart = indicatorStartX + dotRadius + (float) (dotRadius * 2 + dotSpacing) * highlightPosition;
        c.drawCircle(highlightStart, indicatorPosY,
                dotRadius, inactivePaint);
    }

    // Отрисовка всех точек
    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        float itemWidth = dotRadius * 2 + dotSpacing;

        float start = indicatorStartX + dotRadius;
        for (int i = 0; i < itemCount; i++) {
            c.drawCircle(start, indicatorPosY, dotRadius, activePaint);
            start += itemWidth;
        }
    }
}
