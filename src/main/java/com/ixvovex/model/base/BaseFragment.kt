package com.ixvovex.model.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * fragment基类
 *
 * The hooks run from onViewCreated, so requireView() and synthetic view lookups work in all of
 * them. They run in the same order as in BaseActivity.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initLiveDataBus()
        setListener()
    }

    /**
     * 设置布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    open fun initData() {

    }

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
}
