/*
 * Room entity for ring_history_table, with the same columns as the download table; @Keep stops
 * shrinking from stripping or renaming its members.
 */
package com.obsadex.ringelves.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "ring_history_table")
data class RingHistoryEntity(
    @ColumnInfo(name = "musicId")
    var musicId: String,

    @ColumnInfo(name = "title")
    var title: String,

    @ColumnInfo(name = "artist")
    var artist: String,

    @ColumnInfo(name = "album")
    var album: String,

    @ColumnInfo(name = "uri")
    var uri: String,

    @ColumnInfo(name = "iconUri")
    var iconUri: String,

    @ColumnInfo(name = "duration")
    var duration: Int,

    @ColumnInfo(name = "playCount")
    var playCount: Int

) {
    /**
     * Outside the constructor, so two rows with equal fields but different ids compare equal; 0
     * means Room assigns the key when the row is inserted.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
