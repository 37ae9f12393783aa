package com.garrilix.mvvm.room.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrilix.common.app.AppConfig

/** The app's local database (app.db): the short-drama watch history. */
class DatabaseManager private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    private val historyDao = HistoryDao(this)

    fun getHistoryDao(): HistoryDao = historyDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE history (drama_id INTEGER PRIMARY KEY, title TEXT, episode INTEGER, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Table history: one row per drama watched, with the episode reached. Call off the main thread. */
    class HistoryDao(private val helper: SQLiteOpenHelper) {
        fun insert(dramaId: Long, title: String, episode: Int) {
            helper.writableDatabase.execSQL("INSERT OR REPLACE INTO history VALUES (?, ?, ?, ?)",
                arrayOf(dramaId, title, episode, System.currentTimeMillis()))
        }

        fun clearAll() {
            helper.writableDatabase.delete("history", null, null)
        }
    }

    companion object {
        @Volatile
        private var instance: DatabaseManager? = null

        fun getDatabase(): DatabaseManager = instance ?: synchronized(this) {
            instance ?: DatabaseManager(AppConfig.appContext).also { instance = it }
        }
    }
}
