// Stand-in for Iconics (not served by any registry): IconicsDrawable draws an icon-font icon; this
// stand-in draws a plain "back" arrow (the only icon the app asks for) in one colour, which a
// colour filter or tint changes.
package com.mikepenz.iconics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.typeface.IIcon;

/**
 * Ignores the icon it is given and always draws the same left-pointing arrow, where Iconics
 * renders the glyph the icon names from its font.
 */
public class IconicsDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public IconicsDrawable(Context context, IIcon icon) {
        this.size = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        paint.setStrokeWidth(Math.max(1f, w / 12f));
        float left = b.left + w * 0.2f;
        float right = b.left + w * 0.8f;
        float cy = b.top + h / 2f;
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawLine(left, cy, left + w * 0.3f, cy - h * 0.3f, paint);
        canvas.drawLine(left, cy, left + w * 0.3f, cy + h * 0.3f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (tint != null) {
            paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
