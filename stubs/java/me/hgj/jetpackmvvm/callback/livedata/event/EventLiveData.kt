// Stand-in for JetpackMvvm: LiveData for one-off events. Each observer gets every value set after it started
// observing exactly once; values set before that are not replayed to it.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {
    /** Bumped on every value (setValue runs on the main thread, postValue ends in setValue). */
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) {
        observe(activity, once(observer))
    }

    /** Follows the fragment's view lifecycle once its view exists, the fragment's own lifecycle before that. */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        observe(if (fragment.view != null) fragment.viewLifecycleOwner else fragment, once(observer))
    }

    private fun once(observer: Observer<T>): Observer<T> {
        var seen = version
        return Observer {
            if (version > seen) {
                seen = version
                observer.onChanged(it)
            }
        }
    }
}
