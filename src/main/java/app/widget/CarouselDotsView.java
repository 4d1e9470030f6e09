/*
 * Draws the carousel's page dots as a centered row, plus an active dot that slides between them as
 * pages scroll. Page count, spacing, radius, paints and scroll position all come from the shared
 * Carousel. onSizeChanged fills Carousel.dotCenters, which onDraw then reads.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.chat.thaidating.java.Carousel;

public final class CarouselDotsView extends View {
    public float width;
    public float centerY;
    public final Carousel carousel;

    public CarouselDotsView(Carousel carousel, Context context) {
        super(context);
        this.carousel = carousel;
        setWillNotDraw(false);
    }

    /**
     * Centers the row: the span from the first center to the last is dotSpacing × (pageCount − 1),
     * and half the leftover width goes on the left. Width 300, spacing 20 and 4 pages give centers
     * 120, 140, 160 and 180. dotCenters must hold at least pageCount entries.
     */
    public void updateCenters() {
        float pageCount = this.carousel.pageCount;
        float cx = (width - (this.carousel.dotSpacing * (pageCount - 1))) * 0.5f;
        for (int i = 0; i < pageCount; ++i) {
            this.carousel.dotCenters[i] = this.carousel.dotSpacing * i + cx;
        }
        this.carousel.indicatorX = this.carousel.dotCenters[0];
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.carousel.pageCount <= 1) return;
        int pageCount = this.carousel.pageCount;
        for (int i = 0; i < pageCount; ++i) {
            canvas.drawCircle(this.carousel.dotCenters[i], this.centerY, this.carousel.dotRadius, Carousel.dotPaint);
        }
        // The active dot sits on the current page's center plus pageOffset × dotSpacing, so at
        // offset 0.5 it is halfway to the next dot.
        canvas.drawCircle(this.carousel.dotCenters[this.carousel.currentPage] + this.carousel.dotSpacing * (float) this.carousel.pageOffset, this.centerY, this.carousel.dotRadius, Carousel.activeDotPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full width offered and a height of four dot radii, which leaves one radius of
        // space above and below each dot.
        this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) (4.0f * this.carousel.dotRadius));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.centerY = h * 0.5f;
        // With one page or none, no dots are drawn, so the centers are left unset.
        if (this.carousel.pageCount > 1) {
            this.updateCenters();
            return;
        }
    }
}
