/*
 * Robolectric tests of the drama screens against a local Backend started for each test. They cover
 * the home catalogue, episode locking and unlocking by reward video, the reward circle's red
 * dialog, the episode sheet, and two reward dialogs. Each test hosts a fragment, drives its views
 * with clicks, and waits on conditions with waitFor, because requests answer asynchronously.
 * Reward videos are closed with the close control of the latest dialog. The backend's drama/page
 * answer is read back to check what the server recorded.
 */
package com.brivalio.v.show

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.brivalio.v.show.plays.dialog.DPDramaSelectedDialog
import com.brivalio.v.show.ui.dialog.DepositSuccessDialog
import com.brivalio.v.show.ui.dialog.DramaCircleRedDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockDialog
import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog
import com.brivalio.v.show.ui.fragment.DPDramaDetailFragment
import com.brivalio.v.show.ui.fragment.DPDramaVideoFragment2
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.garrilix.ad.msdk.AdInitHelper
import com.garrilix.common.app.App
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.bean.drama.DramaRedBean
import com.garrilix.common.network.Api
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.splash.host
import com.garrilix.splash.idle
import com.garrilix.splash.texts
import com.garrilix.splash.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DramaJobsTest {
    @Before
    fun setUp() {
        // The port returned by Backend.start is appended to the base URL, so every Api request in
        // the test reaches the local server.
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
        DPSdk.init(RuntimeEnvironment.getApplication(), null)
        // The ad SDK gets a no-op callback so that reward videos can show. idle then runs the
        // main-thread work the setup queued.
        AdInitHelper.initAd(AppConfig, "group", "a", { _, _ -> }, false)
        idle()
    }

    /**
     * Stops the server started in setUp, so each test starts against a new one.
     */
    @After
    fun tearDown() = Backend.stop()

    /**
     * Depth-first search of the view tree. It returns the first view of the type, the root itself
     * included, or null if none matches.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * The drama goes in under key_drama, and its current episode is the one the player opens
     * first.
     */
    private fun player(drama: DPDrama): DPDramaDetailFragment {
        return DPDramaDetailFragment().apply { arguments = bundleOf("key_drama" to drama) }.also { host(it) }
    }

    private fun closeAd() {
        // The close control is found by content description in the most recent dialog. If no
        // control matches, close[0] throws.
        val close = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        close[0].performClick()
    }

    /**
     * Reads drama/page for drama 1001 straight from the backend, so assertions check what the
     * server stored rather than what the screens show.
     */
    private fun page(): HomePageBean {
        var page: HomePageBean? = null
        Api.get("drama/page", mapOf("drama_id" to "1001"), HomePageBean::class.java, object : Api.Callback<HomePageBean> {
            override fun onSuccess(data: HomePageBean?) { page = data }
            override fun onError(code: Int, msg: String) {}
        })
        waitFor { page != null }
        return page!!
    }

    @Test
    fun homeShowsCatalogueAndOpensDetailOfTappedDrama() {
        val activity = host(DPDramaVideoFragment2())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 7 } // header + the 6 dramas of the catalogue
        // The list is laid out at a fixed 1080x4000 so that view holders exist. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Position 0 is the header, so position 2 is the second catalogue drama, whose id is 1002.
        val item = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("重返十八岁", item.findViewById<TextView>(R.id.tv_title).text.toString())

        item.performClick()
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand.
        val screen = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DPDramaDetailFragment>().single()
        assertEquals(1002L, (detail.requireArguments().getSerializable("key_drama") as DPDrama).id)
    }

    @Test
    fun lockedEpisodeUnlocksAfterRewardVideoAndPlays() {
        val screen = player(DPDrama().id(1001).current(4).apply { total = 60 }).requireView().rootView // episodes 1-3 are free
        // Episode 4 comes after the free episodes, so opening it shows the unlock dialog.
        waitFor { find(screen, DramaUnlockDialog::class.java)?.isShow == true }
        assertTrue("未解锁" in texts(screen))

        find(screen, DramaUnlockDialog::class.java)!!.findViewById<View>(R.id.btn_unlock).performClick()
        closeAd()
        waitFor { "播放中" in texts(screen) }
        // After one reward video, the server lists episodes 4 and 5 as unlocked, so one video
        // unlocks two episodes here.
        assertEquals(setOf(4, 5), page().ji_shu)
    }

    @Test
    fun nextEpisodeAfterALockCheckBeforeTheHomeDataIsCheckedItself() {
        val backend = Api.baseUrl
        Api.baseUrl = "http://127.0.0.1:1" // drama/page not answered yet
        val fragment = player(DPDrama().id(1001).current(3).apply { total = 60 })
        val screen = fragment.requireView().rootView
        // With the home data unreachable, even free episode 3 starts out locked.
        waitFor { "未解锁" in texts(screen) }
        Api.baseUrl = backend
        fragment.mViewModel.loadHomePage("1001") // the home data arrives: episode 3 is free
        waitFor { "播放中" in texts(screen) }
        // Next from episode 3 leads to 4, which must be checked again against the home data and
        // show the unlock dialog.
        ArrayList<View>().also { screen.findViewsWithText(it, "下一集", View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        waitFor { find(screen, DramaUnlockDialog::class.java)?.isShow == true }
        assertTrue(texts(screen).containsAll(listOf("第4集 / 共60集", "未解锁")))
    }

    @Test
    fun filledRewardCircleOpensRedDialogWhoseRewardVideoAddsGold() {
        // Marks the agreement as accepted, as reportAgree does.
        AppPreferences.putBoolean("KEY_SHOW_GUIDE", false)
        val fragment = player(DPDrama().id(1001).current(1).apply { total = 60 })
        val screen = fragment.requireView().rootView
        waitFor { "播放中" in texts(screen) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) // one 15 s circle
        // The floating circle is added to the window manager rather than to the fragment's views,
        // so it is taken from the shadow window manager's views as the last one added.
        val circle = Shadow.extract<ShadowWindowManagerImpl>(fragment.requireActivity().windowManager).views.last()
        circle.findViewById<View>(R.id.contentLay).performClick()
        waitFor { find(screen, DramaCircleRedDialog::class.java)?.let { it.isShow && "0.01元" in texts(it) } == true } // 100 gold at 10000 gold a yuan
        find(screen, DramaCircleRedDialog::class.java)!!.findViewById<View>(R.id.btn_open).performClick()
        closeAd()
        val count = circle.findViewById<TextView>(R.id.progressNumTv)
        waitFor { page().gold == "100" && count.text == "0/1" } // the taken reward starts a new round
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals(View.INVISIBLE, circle.findViewById<View>(R.id.endProgressTv).visibility) // the last round's "done" label is gone
    }

    /** Opens the player's episode sheet. */
    private fun openEpisodeSheet(fragment: DPDramaDetailFragment): DPDramaSelectedDialog {
        // The sheet is opened only once playback has started.
        waitFor { "播放中" in texts(fragment.requireView()) }
        (fragment.mDatabind.includeDramaInfo.root.parent as View).performClick()
        // Runs the fragment transaction that shows the sheet, so findFragmentByTag finds it.
        idle()
        return fragment.childFragmentManager.findFragmentByTag("DPDramaSelectedDialog") as DPDramaSelectedDialog
    }

    /** The sheet laid out on a 1080x1920 screen. */
    private fun layOut(sheet: DPDramaSelectedDialog): View = sheet.requireDialog().window!!.decorView.apply {
        // Measuring and laying out the decor view creates the sheet's view holders.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun episodeSheetMovesThePlayerToTheTappedEpisode() {
        val fragment = player(DPDrama().id(1001).current(1).apply { total = 60 })
        val sheet = layOut(openEpisodeSheet(fragment))
        // Position 2 is episode 3, which the title check expects.
        find(sheet, RecyclerView::class.java)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { "第3集 / 共60集" in texts(fragment.requireView()) && "播放中" in texts(fragment.requireView()) }
    }

    @Test
    fun episodeSheetShowsEpisodesUnlockedWhileItIsOpen() {
        val dialog = openEpisodeSheet(player(DPDrama().id(1001).current(1).apply { total = 60 }))
        layOut(dialog)
        // Pushes data with episode 7 unlocked while the sheet is open. The cell at position 6 is
        // episode 7, and its lock icon must be gone.
        dialog.setDramaData(DPDrama().id(1001).current(1).apply { total = 60 }, setOf(7), 1)
        idle()
        val cell = find(layOut(dialog), RecyclerView::class.java)!!.findViewHolderForAdapterPosition(6)!!.itemView
        assertEquals(View.GONE, cell.findViewById<View>(R.id.ivLock).visibility)
    }

    @Test
    fun unlockAndDepositSuccessDialogsShowTheirRewardAndPassOnTheChoice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = ArrayList<Boolean>()
        // unlockCount 2, gold "100", yb "1" and str fill the texts checked below, and start "1"
        // with end 3 gives the "1/3" label.
        val bean = DramaRedBean(gold = "100", yb = "1", unlockCount = 2, str = "再看1集", start = "1", end = 3)
        val unlocked = DramaUnlockSuccessDialog(activity, bean) { results.add(it) }.show()
        idle()
        assertTrue(texts(unlocked).containsAll(listOf("成功解锁2集剧情并获得", "+100", "+1", "再看1集", "1/3")))
        unlocked.findViewById<View>(R.id.confirm_button).performClick()
        // The confirm button hands true to the callback exactly once.
        assertEquals(listOf(true), results)

        val deposit = DepositSuccessDialog(activity).show()
        deposit.findViewById<View>(R.id.tvToVideo).performClick()
        // Tapping through to the video sets the shared videoFinished value to 0 and closes the
        // dialog.
        assertEquals(0, getAppViewModel().videoFinished.value)
        assertFalse(deposit.isShow)
    }
}
