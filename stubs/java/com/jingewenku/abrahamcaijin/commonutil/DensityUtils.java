// Stand-in for the CommonUtil library's DensityUtils: dip to px with the context's display density.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** Falls back to the system density when context is null (Kotlin callers pass a nullable activity). */
    public static int dip2px(Context context, float dip) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return (int) (dip * res.getDisplayMetrics().density + 0.5f);
    }
}
