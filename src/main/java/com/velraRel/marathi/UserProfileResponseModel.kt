/*
 * Immutable holder of four profile strings; @Keep stops the shrinker stripping or renaming them.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class UserProfileResponseModel(val username: String,
                                    val avatar: String,
                                    val user_username:String,
                                    val email:String)
