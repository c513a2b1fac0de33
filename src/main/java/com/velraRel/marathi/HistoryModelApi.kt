/*
 * Body of the history reply; obj_list becomes HistoryActivity's arrayList.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class HistoryModelApi(

    val obj_list: ArrayList<HistoryListModelApi>
)
