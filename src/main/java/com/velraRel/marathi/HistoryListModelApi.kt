/*
 * One server history entry; its object_id drives both the playback lookup and deletion.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class HistoryListModelApi(

    val id: Int,
    val user_id: Int,
    val type: String,
    val object_id: String
)
