/*
 * Shows a full-screen popup with a paged carousel filled from NewPeopleWelfareViewModel and
 * reports outcomes through callback with a code. onCreate binds the views, builds the adapter,
 * observes the list and loads it. onShow then starts a countdown of takeDuration seconds. Once
 * closeDuration seconds have elapsed, the countdown switches the adapter's isAutoClaimed mode.
 * When it ends, or when the claim button is pressed, getJL stops the timer and sends code 1.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.impl.FullScreenPopupView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NewPeopleWelfareDialogAdapter
import com.brivalio.reward.show.ui.view.ScalePageTransformer2
import com.brivalio.v.show.viewmodel.NewPeopleWelfareViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class NewPeopleWelfareDialog(context: Context, var closeDuration: Int, var takeDuration: Int, var callback: (NewPeopleWelfareDialog, Int) -> Unit) :
    FullScreenPopupView(context), View.OnClickListener {
    val TAG = "NewPeopleWelfareDialog"
    lateinit var adapter: NewPeopleWelfareDialogAdapter
    lateinit var viewpager: ViewPager2
    lateinit var btnLqfl: Button
    lateinit var tvAutoGet: TextView
    /**
     * Fixed at construction from takeDuration in seconds, so 5 gives 5000 ms; reassigning
     * takeDuration later leaves this unchanged.
     */
    val countDownDuration: Long = 1000L * takeDuration
    var countDownTimer: CountDownTimer? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_people_welfare
    }

    val viewModel: NewPeopleWelfareViewModel by lazy {
        NewPeopleWelfareViewModel()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ljlq -> {
                getJL()
            }
        }
    }

    fun startCountDown() {
        // 取消之前的倒计时（如果有）
        countDownTimer?.cancel()
        tvAutoGet.visible()
        countDownTimer = object : CountDownTimer(
            countDownDuration,
            1000L  // 每1秒回调一次
        ) {
            override fun onFinish() {
                tvAutoGet.gone()
                getJL()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Subtracting 20 ms keeps an exact boundary tick on the lower second: 2000 ms
                // gives (1980/1000)+1 = 2, where 2000/1000+1 would show 3.
                tvAutoGet.text = "${((millisUntilFinished - 20) / 1000) + 1}S后自动领取"
                Log.d(TAG, "onTick() called with: millisUntilFinished = $millisUntilFinished")
                // Elapsed time is the total minus the remaining time. With takeDuration 5 and
                // closeDuration 2, this fires on the first tick with 3000 ms or less left, and the
                // isAutoClaimed flag lets it fire only once.
                if (!adapter.isAutoClaimed && countDownDuration - millisUntilFinished >= closeDuration * 1000
                ) {
                    Log.e(
                        TAG,
                        "onTick() called with: 现实millisUntilFinished = $millisUntilFinished"
                    )
                    adapter.isAutoClaimed = true
                    adapter.notifyDataSetChanged()
                    // Moves back exactly one list length without animation, so the position keeps
                    // the same remainder modulo the list size.
                    viewpager.setCurrentItem(viewpager.currentItem - adapter.getItems().size, false)
                }
            }
        }.start()

    }

    fun observeViewModel() {
        viewModel.getList().observe(this, Observer {
            adapter.setData(it)
            // 从中间且对齐到第一项的位置开始
            val middlePosition = Int.MAX_VALUE / 2
            // With 4 items, 1073741823 % 4 is 3, so paging starts at 1073741820, a multiple of the
            // list size.
            val startPosition = middlePosition - (middlePosition % it.size)
            viewpager.setCurrentItem(startPosition, false)
            adapter.notifyDataSetChanged()
        })
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun initViewPager() {
        adapter = NewPeopleWelfareDialogAdapter(context)
        adapter.setListener(object : NewPeopleWelfareDialogAdapter.OnAdapterListener {
            override fun onClose() {
                // Code 0 comes from the adapter's close; getJL sends 1 and onDismiss sends 2.
                callback.invoke(this@NewPeopleWelfareDialog, 0)
            }

            override fun onEvent(any: Any) {
            }
        })
        viewpager.offscreenPageLimit = 2
        viewpager.adapter = adapter
        viewpager.setPageTransformer(ScalePageTransformer2(context))
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
    }

    fun getJL() {
        // Stopping the timer first means a button press before the end keeps onFinish from
        // invoking the callback again.
        cancelCountDown()
        tvAutoGet.gone()
        callback.invoke(this, 1)
    }

    override fun onCreate() {
        super.onCreate()
        viewpager = findViewById(R.id.vp_drama)
        btnLqfl = findViewById(R.id.btn_ljlq)
        tvAutoGet = findViewById(R.id.tv_auto_get)
        btnLqfl.setOnClickListener(this)
        tvAutoGet.setOnClickListener(this)
        // Must run before observeViewModel, since the observer writes into adapter and viewpager.
        initViewPager()
        observeViewModel()
        viewModel.loadData()
    }

    override fun onShow() {
        super.onShow()
        Log.d(
            TAG,
            "onShow() called closeDuration=$closeDuration countDownDuration=$countDownDuration takeDuration=$takeDuration"
        )
        // Counting starts on each show, so the elapsed time is measured from when the popup
        // becomes visible.
        startCountDown()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Sends 2 on every dismissal, even after a 0 or 1 was already sent.
        callback.invoke(this, 2)
    }
}
