// Stand-in for XUI's XToast: error() makes a short plain Toast; the caller shows it.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {
    private XToast() {
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
