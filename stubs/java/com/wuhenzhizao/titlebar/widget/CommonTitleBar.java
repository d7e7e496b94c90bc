// Stand-in for wuhenzhizao's CommonTitleBar: a RelativeLayout with a back button at the left,
// a centred title (ctb_centerText) and a right button shown only when ctb_rightText is set. Both buttons
// show a placeholder icon: a solid rounded rectangle with their word on it.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {
    private final ImageButton leftImageButton;
    private final ImageButton rightImageButton;
    private final TextView centerTextView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        setMinimumHeight(size);

        // The title spans the bar between the two button slots, so it stays centred; it is added
        // first so the buttons sit above it.
        centerTextView = new TextView(context);
        centerTextView.setTextSize(18);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setGravity(Gravity.CENTER);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = size;
        lp.rightMargin = size;
        addView(centerTextView, lp);

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setImageDrawable(wordIcon("返回", Color.parseColor("#666666"), density));
        leftImageButton.setContentDescription("back");
        lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        addView(leftImageButton, lp);

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        addView(rightImageButton, lp);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_ctb_centerText));
        String right = a.getString(R.styleable.CommonTitleBar_ctb_rightText);
        a.recycle();
        // This stub puts ctb_rightText as a word icon on the right ImageButton and hides that
        // button when the attribute is unset; the library instead shows ctb_rightText in a
        // separate right TextView chosen by ctb_rightType.
        if (right != null) {
            rightImageButton.setImageDrawable(wordIcon(right, Color.parseColor("#FF8C1A"), density));
        } else {
            rightImageButton.setVisibility(View.GONE);
        }
    }

    /** A placeholder icon: a solid rounded rectangle in color with word on it in white. */
    private static Drawable wordIcon(final String word, final int color, float density) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        final float radius = 4 * density;
        final int width = (int) (paint.measureText(word) + 10 * density);
        final int height = (int) (22 * density);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                RectF r = new RectF(getBounds());
                paint.setColor(color);
                canvas.drawRoundRect(r, radius, radius, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(word, r.centerX(), r.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
            }

            @Override
            public int getIntrinsicWidth() {
                return width;
            }

            @Override
            public int getIntrinsicHeight() {
                return height;
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
