/*
 * Declares the Room database over the three history and download tables, stored in the file
 * cssq.db at schema version 1. getDatabase hands out one process-wide instance, built at most once
 * through double-checked locking on a private lock.
 */
package com.obsadex.ringelves.db.daobase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obsadex.ringelves.db.table.RingDownloadEntity
import com.obsadex.ringelves.db.table.RingHistoryEntity
import com.obsadex.ringelves.db.table.SearchHistoryEntity
import unnamed.RingDownloadDao
import unnamed.RingHistoryDao
import unnamed.SearchHistoryDao

/**
 *    desc   : 数据库
 */
@Database(
    entities = [
        RingHistoryEntity::class,
        RingDownloadEntity::class,
        SearchHistoryEntity::class
    ], version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun ringHistoryDao(): RingHistoryDao

    abstract fun ringDownloadDao(): RingDownloadDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        /**
         * Volatile so an instance written inside the lock is seen by threads doing the unlocked
         * first check.
         */
        @Volatile
        private var instance: AppDatabase? = null
        private val lock = Any()

        private fun buildDatabase(context: Context): AppDatabase {
            // With destructive fallback, a version change that has no migration drops and
            // recreates the tables, losing their rows.
            return Room.databaseBuilder(context, AppDatabase::class.java, "cssq.db")
                // 添加的数据库升级的兼容
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(lock) {
                // Checked again inside the lock so two threads that both saw null build only one
                // database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }
    }
}
