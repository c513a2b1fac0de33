/*
 * Status and Token pair; @Keep stops the shrinker renaming fields.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class OTPResponse(val status: String, val Token: String)
