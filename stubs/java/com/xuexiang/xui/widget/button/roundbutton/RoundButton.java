// Stand-in for XUI's RoundButton: an AppCompatButton with a rounded background whose
// normal, pressed and disabled states have different colours, and white text.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * XUI's own RoundButton takes its fill, border and corner radius from rb_ attributes such as
     * rb_backgroundColor and rb_radius; this stub reads none of them and always uses its fixed
     * colours and an 8dp radius.
     */
    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        // A background or text colour given in the layout wins over the defaults below.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, round(Color.parseColor("#BDBDBD")));
            states.addState(new int[]{android.R.attr.state_pressed}, round(Color.parseColor("#1A7DB8")));
            states.addState(new int[0], round(Color.parseColor("#299EE3")));
            setBackground(states);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        return d;
    }
}
