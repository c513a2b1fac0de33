/*
 * Status-and-info reply type for the saveHistory call in SearchActivity.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class SaveHistoryModel(val status: String, val info: String)
