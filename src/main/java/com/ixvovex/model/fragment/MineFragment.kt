/*
 * Drives the profile tab. The header shows the logged-in user's avatar and name, looked up in the
 * greenDAO UserData table by an id kept in SharedPreferences, and one row shows the current cache
 * size. LiveDataBus events refresh the header after a login or a profile edit, and they also
 * finish the cache-clearing flow. The other rows open feedback, about, the app market, user info,
 * or the join and after-sales screens, which require login. loadingDialog is shared by the
 * clear-cache and update-check actions.
 */
package com.ixvovex.model.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.crush.greendao.UserDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.AboutUsActivity
import com.ixvovex.model.user.activity.FeedbackActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

class MineFragment : BaseFragment() {

    /**
     * Built once in initView. It is shown by the clear-cache and update-check rows and dismissed
     * by the cache-cleared event or by the simulated update timer.
     */
    internal var loadingDialog: QMUITipDialog? = null
    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView() {
        // If this dao is still null when updateUser runs, the safe calls make the query yield null
        // and the default header is shown.
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao

        loadingDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载")
            .create()
    }

    override fun initData() {
        updateUser()
        setCacheSize()
    }

    private fun setCacheSize() {
        requireView().findViewById<SuperTextView>(R.id.tvClear).rightString =
            FileUtil.getCacheSize(requireContext())
    }

    /**
     * The observers are bound to this fragment's lifecycle, so they stop receiving events once it
     * is destroyed; the Boolean payloads are ignored, and only the arrival of an event matters.
     */
    override fun initLiveDataBus() {
        //登录成功
        LiveDataBus.get().with("login_success", Boolean::class.java)
            .observe(this, Observer {
                updateUser()
            })

        //修改了用户信息
        LiveDataBus.get().with("edit_userinfo", Boolean::class.java)
            .observe(this, Observer {
                updateUser()
            })

        //清理缓存成功
        LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java)
            .observe(this, Observer {
                // Ends the loading state started by the tvClear click.
                loadingDialog?.dismiss()
                setCacheSize()
                val tipDialog = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("清理成功")
                    .create()
                tipDialog.show()
                // Handler() binds to the calling thread's looper, here the main thread, so the tip
                // is dismissed on the UI thread after 800 ms.
                Handler().postDelayed({
                    tipDialog.dismiss()
                }, 800)

            })
    }

    private fun updateUser() {
        val userId = SPUtils.getLong(requireContext(), SPKeys.getUserInfoKey(requireContext()))
        // unique() returns the single matching row, or null when none matches.
        mUserData = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
        // When no user matches, the header shows the default avatar and a join-us prompt.
        if (mUserData == null) {
            requireView().findViewById<ImageView>(R.id.ivAvatar)
                .setImageResource(R.mipmap.ic_avatar_default)
            requireView().findViewById<TextView>(R.id.tvName)
                .text = "加入我们"
        } else {
            GlideImageLoader.create(requireView().findViewById(R.id.ivAvatar))
                .loadCirclePortrait(mUserData?.portrait!!)
            requireView().findViewById<TextView>(R.id.tvName)
                .text = mUserData?.userName
        }
    }

    override fun setListener() {
        requireView().findViewById<ConstraintLayout>(R.id.clHeader).setOnClickListener {
            ARouterUtil.toUserInfoActivity(requireContext())
        }

        requireView().findViewById<SuperTextView>(R.id.tvEncourage).setOnClickListener {
            try {
                // Opens this app's page through the market scheme. If no app can handle it,
                // startActivity throws ActivityNotFoundException, which is caught below to show a
                // toast saying no app market is installed.
                val uri = Uri.parse("market://details?id=" + activity?.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(goToMarket)
            } catch (e: Exception) {
                Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }

        requireView().findViewById<SuperTextView>(R.id.tvFeedback).setOnClickListener {
            startActivity(Intent(activity, FeedbackActivity::class.java))
        }

        requireView().findViewById<SuperTextView>(R.id.tvClear).setOnClickListener {
            loadingDialog?.show()
            // This only starts clearing; the loading dialog is dismissed by the
            // key_clear_cache_success observer, not here.
            FileUtil.clearImageAllCache(requireContext())
        }

        requireView().findViewById<SuperTextView>(R.id.tvAbout).setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }

        requireView().findViewById<SuperTextView>(R.id.tvUpdate).setOnClickListener {
            // No request is made: the loading dialog shows for 1500 ms, then a success tip saying
            // the app is up to date shows for 800 ms.
            loadingDialog?.show()

            // 模拟请求，然后关闭中间的 Loading 浮层再提示请求成功
            Handler().postDelayed({
                loadingDialog?.dismiss()

                val tipDialog = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("已是最新版本")
                    .create()
                tipDialog.show()
                Handler().postDelayed( {
                    tipDialog.dismiss()
                }, 800)
            }, 1500)


        }

        //加盟
        requireView().findViewById<ConstraintLayout>(R.id.clJiaMeng).setOnClickListener {
            // The join and after-sales rows require login; logged-out users get an error toast and
            // are routed to the login screen instead.
            if (ARouterUtil.isLogin(requireContext())) {
                ARouterUtil.toJoinActivity()
            } else {
                //用户未登录
                XToast.error(requireContext(), "请先登录哦~").show()
                ARouterUtil.toLoginActivity()
            }
        }

        //售后
        requireView().findViewById<ConstraintLayout>(R.id.clFix).setOnClickListener {
            if (ARouterUtil.isLogin(requireContext())) {
                ARouterUtil.toFixActivity()
            } else {
                //用户未登录
                XToast.error(requireContext(), "请先登录哦~").show()
                ARouterUtil.toLoginActivity()
            }
        }


    }

}
