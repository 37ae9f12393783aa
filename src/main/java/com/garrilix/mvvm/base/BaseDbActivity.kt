/*
 * onCreate inflates the binding, ties it to this activity's lifecycle and fetches the view model
 * whose class is the first type argument. Only then does it run the three hooks, so each hook can
 * use both fields.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Activity with a view model and a data-binding layout: binding, then initView, createObserver, initData. */
abstract class BaseDbActivity<VM : ViewModel, DB : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // With a lifecycle owner set, LiveData in binding expressions updates the views while the
        // activity is active.
        mDatabind.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseDbActivity::class.java, 0))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    fun isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed
}
