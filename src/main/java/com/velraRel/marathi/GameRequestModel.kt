/*
 * Ranking reply: the ranked players plus the user's own rank.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class GameRequestModel(val rank_list: ArrayList<GameRankModel>, val your_rank: Int)
