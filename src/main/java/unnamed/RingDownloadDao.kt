/*
 * Room access to ring_download_table: inserts replace rows on key conflict, and there are queries
 * for all rows, a row count, lookup by title and deletion.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obsadex.ringelves.db.table.RingDownloadEntity

@Dao
interface RingDownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg downloadEntity: RingDownloadEntity)

    @Query("SELECT * FROM ring_download_table")
    fun getAll(): List<RingDownloadEntity>

    @Query("select count(*) from ring_download_table")
    fun count(): Int

    /**
     * Returns null when no row has exactly this title.
     */
    @Query("SELECT * FROM ring_download_table where title = :name ")
    fun findByTitle(name: String): RingDownloadEntity?

    @Delete
    fun delete(vararg downloadEntity: RingDownloadEntity)
}
