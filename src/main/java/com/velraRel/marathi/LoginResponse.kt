/*
 * Server reply body that carries a single status string.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class LoginResponse(val status: String)
