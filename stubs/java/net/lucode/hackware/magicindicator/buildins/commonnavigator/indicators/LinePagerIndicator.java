// Stand-in for MagicIndicator's LinePagerIndicator: draws, in the first of its colours, a rounded
// rect lineHeight tall, yOffset above the bottom, spanning the selected title's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private float targetLeft;
    private float targetRight;
    private boolean hasTarget;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.BLACK);
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /**
     * The library's LinePagerIndicator blends between these colours, one per page, as the pager
     * scrolls; this stub only ever uses the first.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTargetChanged(float left, float top, float right, float bottom) {
        targetLeft = left;
        targetRight = right;
        hasTarget = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasTarget) {
            return;
        }
        float bottom = getHeight() - yOffset;
        // The line always spans the target's full width, as in the library's MODE_MATCH_EDGE; the
        // library also has wrap-content and exact-width modes, and an x offset, that this stub
        // lacks.
        rect.set(targetLeft, bottom - lineHeight, targetRight, bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
