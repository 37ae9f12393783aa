/*
 * Supplies the layout and binding for one kind of list item. Subclasses give `layoutId` and
 * implement `convert`, while the click, payload, creation and attach/detach hooks do nothing
 * unless overridden. `onCreateViewHolder` inflates `layoutId` into a `BaseViewHolder`, so
 * `layoutId` must resolve to a valid layout before the first holder is built. `context` is
 * lateinit and throws if read before it is assigned.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import kotlin.LazyThreadSafetyMode

import unnamed.getItemView

abstract class BaseItemProvider<T> {

    /**
     * global Context.
     */
    lateinit var context: Context

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onLongClick(
            helper: BaseViewHolder,
            view: View,
            data: T,
            position: Int
    ): Boolean {
        // Returning false leaves the long click unconsumed, so the default lets the event pass on.
        return false
    }

    open fun onChildLongClick(
            helper: BaseViewHolder,
            view: View,
            data: T,
            position: Int
    ): Boolean {
        return false
    }

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each call inflates a fresh view from `layoutId` under the given parent.
        return BaseViewHolder(parent.getItemView(layoutId))
    }

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    /**
     * layout id
     */
    @get:LayoutRes
    abstract val layoutId: Int

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * Both id lists are created on first access without synchronization, so fill and read them
     * from one thread.
     */
    val clickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
    val longClickViewIds: ArrayList<Int> by lazy(mode = LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }
}
