/*
 * A single SQLiteOpenHelper at schema version 1 holds one history table keyed by drama id.
 * HistoryDao reads and writes that table through the helper. getDatabase builds the helper on
 * first use with double-checked locking.
 */
package com.garrilix.mvvm.room.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.bytedance.sdk.dp.DPDrama
import com.garrilix.common.app.AppConfig

/** The app's local database (app.db): the short-drama watch history. */
class DatabaseManager private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    private val historyDao = HistoryDao(this)

    fun getHistoryDao(): HistoryDao = historyDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history (drama_id INTEGER PRIMARY KEY, title TEXT, cover TEXT, status INTEGER, total INTEGER, episode INTEGER, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Table history: one row per drama watched, with the episode reached. Call off the main thread. */
    class HistoryDao(private val helper: SQLiteOpenHelper) {
        fun insert(drama: DPDrama) {
            // INSERT OR REPLACE on the key keeps one row per drama. Watching again overwrites the
            // episode and time, which moves the drama to the front of latest. Values follow the
            // table's column order.
            helper.writableDatabase.execSQL("INSERT OR REPLACE INTO history VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(drama.id, drama.title, drama.coverImage, drama.status, drama.total, drama.current, System.currentTimeMillis()))
        }

        /** The [count] dramas watched last, latest first, each at the episode reached. */
        fun latest(count: Int): List<DPDrama> = helper.readableDatabase.rawQuery(
            "SELECT drama_id, title, cover, status, total, episode FROM history ORDER BY time DESC LIMIT ?", arrayOf(count.toString())).use { c ->
            List(c.count) {
                // The cursor starts before the first row, so each of the c.count items first steps
                // forward once.
                c.moveToNext()
                DPDrama().id(c.getLong(0)).title(c.getString(1)).coverImage(c.getString(2)).status(c.getInt(3)).current(c.getInt(5)).apply { total = c.getInt(4) }
            }
        }

        fun clearAll() {
            helper.writableDatabase.delete("history", null, null)
        }
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized lets racing first calls share
         * one instance.
         */
        @Volatile
        private var instance: DatabaseManager? = null

        fun getDatabase(): DatabaseManager = instance ?: synchronized(this) {
            instance ?: DatabaseManager(AppConfig.appContext).also { instance = it }
        }
    }
}
