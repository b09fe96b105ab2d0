package com.obsadex.ringelves.db.table

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A searched keyword. */
@Keep
@Entity(tableName = "search_history_table")
data class SearchHistoryEntity(
    @PrimaryKey
    var keyword: String
)
