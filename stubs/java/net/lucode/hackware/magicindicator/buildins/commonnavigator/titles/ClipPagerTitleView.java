// Stand-in for MagicIndicator's ClipPagerTitleView: a View that draws its text centred, in
// clipColor while its page is selected (it then sits on the indicator) and in textColor otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int textColor = Color.BLACK;
    private int clipColor = Color.WHITE;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        padding = (int) (10 * density);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        int h = (int) Math.ceil(fm.descent - fm.ascent) + padding;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The library draws the text in textColor and then, clipped to the part the indicator
        // covers, in clipColor, so the colour sweeps across during a scroll; here it switches all
        // at once on selection.
        paint.setColor(selected ? clipColor : textColor);
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        invalidate();
    }
}
