// Stand-in for wuhenzhizao's KeyboardConflictCompat: makes the window resize for the soft
// keyboard, so the focused field stays above it.
package com.wuhenzhizao.titlebar.utils;

import android.view.Window;
import android.view.WindowManager;

public final class KeyboardConflictCompat {
    private KeyboardConflictCompat() {
    }

    public static void assistWindow(Window window) {
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
