/*
 * Robolectric tests for the red-envelope screen: a test taps an envelope, closes the reward video,
 * then checks that the gold the dialog shows equals the increase the backend reports. start gives
 * each test a fresh Backend and a new random device id. It also resets the took-red count, so the
 * claim goes through a video, and then hosts the fragment. stop removes the fragment before
 * stopping Backend. texts flattens a view tree into its TextViews, and gold reads the current gold
 * from envelope/list.
 */
package com.brivalio.v.show

import adnetwork.AdNetwork
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.brivalio.v.show.plays.fragment.RedEnvelopesFragment
import com.garrilix.common.app.App
import com.garrilix.common.network.Api
import com.garrilix.splash.host
import com.garrilix.splash.waitFor
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RedEnvelopeJobTest {
    private lateinit var fragment: RedEnvelopesFragment

    @Before
    fun start() {
        Api.baseUrl = "http://127.0.0.1:" + Backend.start(0)
        Api.deviceId = UUID.randomUUID().toString()
        AdNetwork.init(RuntimeEnvironment.getApplication(), "", "", null)
        AppPreferences.putInt("KEY_ENVELOPE_TOOK_RED_COUNT", 0) // a first envelope: its claim follows a reward video
        fragment = RedEnvelopesFragment.newInstance(true).also { host(it) }
    }

    @After
    fun stop() {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow() // no later test's events reach it
        Backend.stop()
    }

    /**
     * Walks the tree depth-first in child order. A leaf that is not a TextView adds nothing.
     */
    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)

    private fun gold(): Long {
        // -1 marks "no reply yet". A real gold of 0 still ends the wait because the test is >= 0.
        var gold = -1L
        Api.get("envelope/list", emptyMap(), JsonObject::class.java, object : Api.Callback<JsonObject> {
            override fun onSuccess(data: JsonObject) { gold = data.get("gold").asLong }
            override fun onError(code: Int, msg: String) = throw AssertionError(msg)
        })
        waitFor { gold >= 0 }
        return gold
    }

    @Test
    fun tappingAnEnvelopeClaimsItsGoldAndShowsIt() {
        waitFor { fragment.requireView().texts().any { it.text.contains("恭喜发财") } }
        val before = gold()
        fragment.requireView().texts().first { it.text.contains("恭喜发财") }.performClick()
        // The close control is a TextView inside the latest dialog whose content description is
        // "close".
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.texts()?.any { it.contentDescription == "close" } == true }
        ShadowDialog.getLatestDialog().window!!.decorView.texts().first { it.contentDescription == "close" }.performClick()
        waitFor { ShadowDialog.getLatestDialog().window!!.decorView.texts().any { it.text.endsWith("金币") } }
        val shown = ShadowDialog.getLatestDialog().window!!.decorView.texts().first { it.text.endsWith("金币") }.text
        // The shown text is built from the backend's difference: for example, 100 before and 130
        // after must show "+30金币".
        assertEquals("+${gold() - before}金币", shown)
    }

    @Test
    fun envelopeIsClaimedAfterTheViewIsRebuilt() {
        // Detaching and attaching tears down and rebuilds the view on the same fragment instance.
        // The claim test then runs against the new view.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        tappingAnEnvelopeClaimsItsGoldAndShowsIt()
    }
}
