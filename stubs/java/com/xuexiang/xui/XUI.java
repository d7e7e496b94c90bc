// Stand-in for XUI's XUI entry class: only initTheme, which gives an activity the theme the stand-in widgets need.
package com.xuexiang.xui;

import android.app.Activity;

public final class XUI {
    private XUI() {
    }

    /** Called before super.onCreate, so the theme is set before any view is inflated. */
    public static void initTheme(Activity activity) {
        activity.setTheme(R.style.XUITheme);
    }
}
