/*
 * Base for activities that applies the theme, a light status bar and ImmersionBar styling,
 * inflates the subclass layout, and then calls the init hooks in a fixed order: initIntent,
 * initOperate, initView, initData, initLiveDataBus, setListener. This order means views exist
 * before data loads and before listeners are set. Subclasses must supply getLayoutId, initView and
 * initData. One lazily created ProgressLoading serves showDialogLoading and hideDialogLoading and
 * is released in onDestroy.
 */
package com.ixvovex.model.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.wuhenzhizao.titlebar.utils.KeyboardConflictCompat
import com.xuexiang.xui.XUI
import com.ixvovex.model.R
import com.ixvovex.model.view.ProgressLoading

/**
 * activity基类
 *
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created on the first showDialogLoading call and then reused; it is cleared in onDestroy so
     * it does not outlive the activity.
     */
    private var mProgressLoading: ProgressLoading? = null

    //inflater
    private lateinit var mInflater: LayoutInflater

    companion object {
        /**
         * Shared by every subclass; each onCreate overwrites it with the simple name of the most
         * recently created activity.
         */
        private var TAG: String = BaseActivity::class.java.simpleName
    }

    //增加一些第三库的初始化
    override fun onCreate(savedInstanceState: Bundle?) {
        TAG = javaClass.simpleName
        // Runs before super.onCreate and before any view is inflated.
        XUI.initTheme(this)
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = window.decorView
            // The assignment replaces any other visibility flags with only the light-status-bar
            // flag, which gives dark status-bar icons; the flag exists from API 23.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        val resId = getLayoutId()
        // A layout id of -1 skips inflation and leaves mInflater uninitialised.
        if (resId != -1) {
            mInflater = LayoutInflater.from(this)
            setContentView(mInflater.inflate(resId, null))
        }

        // 沉浸式状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.base_color)
        // The navigation bar is hidden only on devices that have a light sensor.
        if (!lacksLightSensor()) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        immersionBar.init()

        initIntent()
        initOperate()
        initView()
        initData()
        initLiveDataBus()
        setListener()
    }

    /**
     * 光线传感器检查（没有光线传感器时返回true）
     */
    fun lacksLightSensor(): Boolean {
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        // getDefaultSensor returns null when the device has no light sensor.
        return sensor == null
    }

    override fun onDestroy() {
        mProgressLoading?.dismiss()
        mProgressLoading = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // On the task root the task is sent to the background instead of finishing, so the
        // activity stays alive.
        if (isTaskRoot) {
            moveTaskToBack(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 设置布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化Intent
     */
    open fun initIntent() {

    }

    /**
     * 初始化操作
     */
    open fun initOperate() {

    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 初始化数据总线
     */
    open fun initLiveDataBus() {

    }

    /**
     * 初始化监听
     */
    open fun setListener() {

    }

    /**
     * 初始化完成
     */
    open fun setComplete() {

    }

    /**
     * 显示加载dialog
     */
    protected fun showDialogLoading() {
        if (mProgressLoading == null) {
            mProgressLoading = ProgressLoading(this)
        }
        // The dialog object is still created, but showing is skipped once the activity is
        // finishing or destroyed, since it no longer has a usable window.
        if (!isFinishing && !isDestroyed) {
            mProgressLoading?.showLoading()
        }
    }

    /**
     * 隐藏加载dialog
     */
    protected fun hideDialogLoading() {
        mProgressLoading?.hideLoading()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        KeyboardConflictCompat.assistWindow(window)
    }
}
