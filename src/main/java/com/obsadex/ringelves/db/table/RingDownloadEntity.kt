/*
 * Room entity for ring_download_table; each constructor field maps to a column of the same name,
 * and @Keep stops shrinking from stripping or renaming it.
 */
package com.obsadex.ringelves.db.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "ring_download_table")
data class RingDownloadEntity(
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
     * Declared outside the constructor, so equals, hashCode and copy ignore it; the default 0 lets
     * Room assign the next auto-increment key on insert.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
