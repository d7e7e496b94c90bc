// Stand-in for XUI's MaterialEditText: an AppCompatEditText whose validate() checks the text
// against the met_regexp attribute and shows met_errorMessage as the field's error when it fails.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.xuexiang.xui.R;

import java.util.regex.Pattern;

public class MaterialEditText extends AppCompatEditText {
    private String regexp;
    private String errorMessage;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
        regexp = a.getString(R.styleable.MaterialEditText_met_regexp);
        errorMessage = a.getString(R.styleable.MaterialEditText_met_errorMessage);
        a.recycle();
    }

    /** True when there is no regexp or the whole text matches it; otherwise sets the error and returns false. */
    public boolean validate() {
        String text = getText() == null ? "" : getText().toString();
        if (regexp == null || Pattern.matches(regexp, text)) {
            setError(null);
            return true;
        }
        setError(errorMessage != null ? errorMessage : "输入内容格式不正确");
        return false;
    }
}
