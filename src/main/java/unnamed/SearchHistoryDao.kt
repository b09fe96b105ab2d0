package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obsadex.ringelves.db.table.SearchHistoryEntity

/** The searched keywords, newest first: searching one again brings it to the front. */
@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM search_history_table ORDER BY rowid DESC")
    suspend fun getAll(): List<SearchHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SearchHistoryEntity)

    @Query("DELETE FROM search_history_table")
    suspend fun clear()
}
