package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/** The class given as type argument [index] to the generic base class that [cls] extends. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, base: Class<*>, index: Int): Class<T> {
    var c: Class<*> = cls
    // Climbs from the runtime class to the direct subclass of base; if base is not an ancestor,
    // superclass turns null and this throws.
    while (c.superclass != base) c = c.superclass
    // In the base classes here, index 0 is VM and index 1 is DB.
    val arg = (c.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    // A parameterized argument such as List<String> gives its raw class.
    return (if (arg is ParameterizedType) arg.rawType else arg) as Class<T>
}

/** Activity with a view model and a plain layout: layout, then initView, createObserver, initData. */
abstract class BaseNoDbActivity<VM : ViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this).get(typeArgument(javaClass, BaseNoDbActivity::class.java, 0))
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    fun isActivityInvalid(): Boolean = isFinishing || isDestroyed
}
