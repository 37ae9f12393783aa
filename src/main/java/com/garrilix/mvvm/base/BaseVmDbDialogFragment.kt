package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Dialog fragment with a view model and a data-binding layout: initView, then createObserver, once the view exists. */
abstract class BaseVmDbDialogFragment<VM : ViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle, so bound LiveData stops when the dialog's view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseVmDbDialogFragment::class.java, 0))
        initView(savedInstanceState)
        createObserver()
    }

    /**
     * False when there is no dialog yet or it is not showing.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * No activity at all also counts as invalid.
     */
    val isActivityInvalid: Boolean get() = activity?.let { it.isFinishing || it.isDestroyed } ?: true

    /** The dialog has its outcome ([result] went to its owner through the dialog's own callback): it closes. */
    fun dispatchResult(result: Any) {
        // Only while added; allowing state loss so the dialog still closes after the host has
        // saved its state.
        if (isAdded) dismissAllowingStateLoss()
    }
}
