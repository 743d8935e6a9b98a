/*
 * Holds the unmarked and marked icon URLs, passable as Parcelable.
 */
package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteIconUrl(
    val unmarked: String,
    val marked: String
) : Parcelable
