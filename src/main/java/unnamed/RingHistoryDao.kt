package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.obsadex.ringelves.db.table.RingHistoryEntity

@Dao
interface RingHistoryDao {
    @Insert
    suspend fun insert(entity: RingHistoryEntity)

    @Query("SELECT * FROM ring_history_table")
    suspend fun queryAll(): List<RingHistoryEntity>
}
