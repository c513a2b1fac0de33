/*
 * Mutable id plus two language strings, defaulting to 0 and empty.
 */
package com.velraRel.marathi

import androidx.annotation.Keep

@Keep
data class Settings(
    var id: Int = 0,
    var englishLanguage: String = "",
    var secondLanguage: String = ""
)
