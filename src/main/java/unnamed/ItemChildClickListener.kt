package unnamed

import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** Click on a registered child view of an adapter item. */
typealias ItemChildClickListener = OnItemChildClickListener
