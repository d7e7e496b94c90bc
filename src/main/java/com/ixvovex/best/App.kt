/*
 * Starts the app-wide third-party set-up when the process starts. It passes a table that maps each
 * ARouterUtil route path to the activity class that should open for it.
 */
package com.ixvovex.best

import android.app.Application
import com.ixvovex.best.activity.FixApplyActivity
import com.ixvovex.best.activity.JoinActivity
import com.ixvovex.best.activity.MainActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.user.activity.RegisterActivity
import com.ixvovex.model.user.activity.UserInfoActivity
import com.ixvovex.model.util.ARouterUtil

/**
 * The app's Application: hands the third-party set-up to ThirdLibManager with the route table
 * that ARouterUtil's paths lead to.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs in onCreate so the table is in place before any activity starts; if two path
        // constants were equal, mapOf would keep only the later pair.
        ThirdLibManager.init(
            this, mapOf(
                ARouterUtil.LOGIN_ACTIVITY to LoginActivity::class.java,
                ARouterUtil.REGISTER_ACTIVITY to RegisterActivity::class.java,
                ARouterUtil.USER_INFO_ACTIVITY to UserInfoActivity::class.java,
                ARouterUtil.MAIN_ACTIVITY to MainActivity::class.java,
                ARouterUtil.FIX_ACTIVITY to FixApplyActivity::class.java,
                ARouterUtil.JOIN_ACTIVITY to JoinActivity::class.java
            )
        )
    }
}
