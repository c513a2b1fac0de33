/*
 * Reply body of the avatar upload, holding only its status text.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class AvatarUploadResponseModel(val status: String)
