/*
 * Gives the shared AppDatabase, built from Utils.getApp() on the first getDatabase call and reused
 * after that.
 */
package com.obsadex.ringelves.db.daobase

import com.jallenia.base.util.Utils

object AppDatabaseProvider {
    private val lazyDatabase = lazy { AppDatabase.getDatabase(Utils.getApp()) }

    fun getDatabase(): AppDatabase {
        return lazyDatabase.value
    }
}
