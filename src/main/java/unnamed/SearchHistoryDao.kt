package unnamed

import androidx.room.Dao

/** The search history table's DAO; nothing queries it yet. */
@Dao
interface SearchHistoryDao
