/*
 * onCreateView builds the binding either from layoutId() or by calling the binding class's static
 * inflate reflectively. onViewCreated then sets the binding's lifecycle owner and the view model
 * before the hooks run. The loaded flag belongs to the fragment instance, so lazyLoadData runs
 * once even if the view is rebuilt. The check methods at the end all return the same gone() test.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * Fragment with a view model and a data-binding layout (layoutId(), or the binding class's own
 * layout when 0): initView, createObserver, initData once the view exists; lazyLoadData on the
 * first resume.
 */
abstract class BaseDbFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    lateinit var mActivity: AppCompatActivity
    private var loaded = false

    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    open fun lazyLoadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity; navigateTo relies on
        // this field.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When layoutId() is 0, the second type argument's static inflate(LayoutInflater,
        // ViewGroup, boolean) is invoked, the same shape as ActivityMainBinding.inflate.
        @Suppress("UNCHECKED_CAST")
        mDatabind = if (layoutId() != 0) DataBindingUtil.inflate(inflater, layoutId(), container, false)
        else typeArgument<DB>(javaClass, BaseDbFragment::class.java, 1)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the view's lifecycle rather than the fragment's, so bindings stop observing when
        // the view is destroyed.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // Scoped to this fragment, so the view model is not shared with the host activity or
        // sibling fragments.
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseDbFragment::class.java, 0))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    /** Shows [dialog] over this fragment. */
    fun showFragment(dialog: DialogFragment) {
        // The tag is the dialog's simple class name, so the dialog can be looked up later by that
        // name.
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    /** Opens [fragment] as a screen of its own. */
    fun navigateTo(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, mActivity)
    }

    /** The fragment's screen is gone (or going): results must not touch its views. */
    private fun gone(): Boolean = !isAdded || view == null || activity?.let { it.isFinishing || it.isDestroyed } ?: true

    /**
     * Every check below is true when the fragment is detached, has no view, or its activity is
     * missing, finishing or destroyed.
     */
    fun isStateInvalid() = gone()
    fun isUnavailable() = gone()
    fun isNotAlive() = gone()
    fun isInvalidState() = gone()
    fun isDetachedFragment() = gone()
    fun isFragmentDestroy() = gone()
    fun isActivityInvalid() = gone()
    fun isFragmentInvalid() = gone()
    fun isViewDetached() = gone()
}
