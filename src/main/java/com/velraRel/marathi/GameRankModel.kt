/*
 * One ranking row: a rank number and that player's email.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class GameRankModel(val rank: Int, val user_email: String)
