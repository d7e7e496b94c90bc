// Stand-in for wuhenzhizao's CommonTitleBar: a RelativeLayout with a back button at the left,
// a centred title (ctb_centerText) and a right button shown only when ctb_rightImage is set.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
        leftImageButton.setImageDrawable(backPlaceholder(density));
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
        Drawable right = a.getDrawable(R.styleable.CommonTitleBar_ctb_rightImage);
        a.recycle();
        if (right != null) {
            rightImageButton.setImageDrawable(right);
        } else {
            rightImageButton.setVisibility(View.GONE);
        }
    }

    /** A plain grey rounded square standing in for the back arrow image. */
    private static Drawable backPlaceholder(float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor("#666666"));
        d.setCornerRadius(3 * density);
        d.setSize((int) (18 * density), (int) (18 * density));
        return d;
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
