// Stand-in for XUI's SuperTextView: a settings row with a left label (stv_leftText) and a
// right-hand text (rightString). Its children are not clickable, so taps reach the row's own listener.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.R;

public class SuperTextView extends LinearLayout {
    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        int pad = (int) (15 * density);
        setPadding(pad, 0, pad, 0);

        leftView = new TextView(context);
        leftView.setTextSize(15);
        leftView.setTextColor(Color.parseColor("#333333"));
        rightView = new TextView(context);
        rightView.setTextSize(13);
        rightView.setTextColor(Color.GRAY);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Only stv_leftText is read here, so the right-hand text can be set only through
        // setRightString; XUI's SuperTextView also takes the right-hand text, icons and more from
        // layout attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftView.setText(a.getString(R.styleable.SuperTextView_stv_leftText));
        a.recycle();
    }

    public String getRightString() {
        return rightView.getText().toString();
    }

    public void setRightString(String text) {
        rightView.setText(text);
    }
}
