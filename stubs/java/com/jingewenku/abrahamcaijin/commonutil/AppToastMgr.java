// Stand-in for the CommonUtil library's AppToastMgr: shows a short Toast.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.widget.Toast;

public final class AppToastMgr {
    private AppToastMgr() {
    }

    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
