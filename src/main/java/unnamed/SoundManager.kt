package unnamed

import android.media.AudioManager
import android.media.ToneGenerator

/** Short reward sounds. */
class SoundManager private constructor() {
    /**
     * Created on first use. If creation fails, tone stays null and every sound is skipped. Volume
     * is 80 of 100 on the music stream.
     */
    private val tone by lazy { runCatching { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }.getOrNull() }

    /** Creates the player ahead of the first sound. */
    fun prepare() {
        // Reading the lazy value creates the player, so the first sound has no start-up delay.
        tone
    }

    /** The coin sound of a granted reward. */
    fun play() {
        tone?.startTone(ToneGenerator.TONE_PROP_ACK, 150)
    }

    fun playRewardSound() = play()

    /** Stops whatever sound is still playing. */
    fun stopBgm() {
        tone?.stopTone()
    }

    /** A red packet is offered. */
    fun playSound() = play()

    fun playClickSound() {
        tone?.startTone(ToneGenerator.TONE_PROP_BEEP, 60)
    }

    /** Red papers fly to the balance. */
    fun playRedPaperSound() {
        tone?.startTone(ToneGenerator.TONE_PROP_BEEP2, 200)
    }

    /** A wrong answer. */
    fun playErrorSound() {
        tone?.startTone(ToneGenerator.TONE_PROP_NACK, 200)
    }

    companion object {
        /**
         * One player shared by the whole process.
         */
        private val INSTANCE by lazy { SoundManager() }

        @JvmStatic
        fun getInstance(): SoundManager = INSTANCE

        @JvmStatic
        fun instance(): SoundManager = INSTANCE
    }
}
