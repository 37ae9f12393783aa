package com.brivalio.v.show.ui.fragment

import unnamed.Logger

/** Log tag of the drama home tab. */
class DPDramaVideoFragment {
    companion object {
        /**
         * Every message goes out at debug level under this fixed tag, whichever class calls it.
         */
        fun log(msg: String) = Logger.d("DPDramaVideoFragment", msg)
    }
}
