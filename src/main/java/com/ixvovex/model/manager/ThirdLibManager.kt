package com.ixvovex.model.manager

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.crush.greendao.DaoMaster
import com.crush.greendao.DaoSession
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Sets up the third-party libraries: the greenDAO database, SmartRefreshLayout's header and footer,
 * and ARouter with the app's route table.
 */
object ThirdLibManager {

    private lateinit var mDaoSession: DaoSession

    fun init(application: Application, routes: Map<String, Class<*>>) {
        mDaoSession = DaoMaster(DaoMaster.DevOpenHelper(application, "user.db").writableDb).newSession()

        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }

        // ARouter finds its generated route tables by scanning the installed dex files; the tables
        // are handed in here instead: its own group (which holds its interceptor service) and one
        // group per first path segment.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        routes.keys.groupBy { it.split("/")[1] }.forEach { (group, paths) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                paths.forEach {
                    atlas[it] = RouteMeta.build(RouteType.ACTIVITY, routes[it], it, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
        ARouter.init(application)
    }

    fun getGreenDaoSession(): DaoSession {
        return mDaoSession
    }
}
