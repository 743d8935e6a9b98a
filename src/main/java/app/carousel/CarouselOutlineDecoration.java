/*
 * Draws one line per entry of outlines on the RecyclerView's canvas, along the top edge or the
 * left edge depending on the CarouselLayoutManager's D0(). The line's length comes from the
 * manager's bounds object q, and the paint's width and colour are set again on every draw.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.colors.ColorMath;
import app.recycler.ViewDecoration;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselOutlineDecoration extends ViewDecoration
{
    public final Paint paint;
    public final List<CarouselLine> outlines;

    public CarouselOutlineDecoration() {
        this.paint = new Paint();
        // The list is wrapped as unmodifiable, so no entries can be added through this field.
        this.outlines = Collections.unmodifiableList(new ArrayList<CarouselLine>());
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public final void draw(final Canvas canvas, final RecyclerView recyclerView) {
        // Each draw replaces the constructor's stroke width of 5 with a dimension resource, which
        // getDimension returns in pixels.
        this.paint.setStrokeWidth(recyclerView.getResources().getDimension(2131165463));
        for (final CarouselLine line : this.outlines) {
            final ThreadLocal tempArray = ColorMath.TEMP_ARRAY;
            // Blends magenta toward blue by a fraction of zero
            final float remaining = 1.0f - 0.0f;
            final float fromAlpha = Color.alpha(-65281) * remaining;
            final float alpha = Color.alpha(-16776961) * 0.0f + fromAlpha;
            final float fromRed = Color.red(-65281) * remaining;
            final float red = Color.red(-16776961) * 0.0f + fromRed;
            final float fromGreen = Color.green(-65281) * remaining;
            final float green = Color.green(-16776961) * 0.0f + fromGreen;
            final float fromBlue = Color.blue(-65281) * remaining;
            // With remaining at 1 and the second colour weighted 0, each channel c becomes c*1 +
            // other*0 = c, so the paint keeps the starting colour.
            this.paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) (Color.blue(-16776961) * 0.0f + fromBlue)));
            // Requires a CarouselLayoutManager; any other layout manager makes these casts throw
            // ClassCastException.
            if (((CarouselLayoutManager)recyclerView.getLayoutManager()).D0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.top(), 0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.bottom(), this.paint);
            }
            else {
                canvas.drawLine(((CarouselLayoutManager)recyclerView.getLayoutManager()).q.left(), 0.0f, ((CarouselLayoutManager)recyclerView.getLayoutManager()).q.right(), 0.0f, this.paint);
            }
        }
    }
}
