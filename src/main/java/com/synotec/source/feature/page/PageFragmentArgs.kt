package com.synotec.source.feature.page

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * Arguments of the page screen: the item shown, how it was opened, which favourite button the page
 * carries and whether it is on, and the content id it refers to (-1 when it refers to none).
 */
data class PageFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val htmlButtonType: FavoriteHtmlButtonType = FavoriteHtmlButtonType.NONE,
    val enabled: Boolean = false,
    val referenceId: Long = -1L,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageFragmentArgs {
            // The class loader is set first so Parcelable values such as Item can be unmarshalled
            // from the bundle.
            bundle.setClassLoader(PageFragmentArgs::class.java.classLoader)
            val item = required(bundle, "item", Item::class.java)
            val navigationType = required(bundle, "navigationType", NavigationType::class.java)
            // The last three have defaults, so a missing key takes the default; a null button
            // type is rejected like a null required value.
            val htmlButtonType = if (bundle.containsKey("htmlButtonType")) {
                required(bundle, "htmlButtonType", FavoriteHtmlButtonType::class.java)
            } else {
                FavoriteHtmlButtonType.NONE
            }
            val enabled = if (bundle.containsKey("enabled")) bundle.getBoolean("enabled") else false
            val referenceId = if (bundle.containsKey("referenceId")) bundle.getLong("referenceId") else -1L
            return PageFragmentArgs(item, navigationType, htmlButtonType, enabled, referenceId)
        }

        private fun <T : Any> required(bundle: Bundle, key: String, type: Class<T>): T {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(type) && !Serializable::class.java.isAssignableFrom(type)) {
                throw UnsupportedOperationException(type.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            @Suppress("DEPRECATION")
            val value = bundle.get(key) ?: throw IllegalArgumentException(
                "Argument \"$key\" is marked as non-null but was passed a null value."
            )
            return type.cast(value)!!
        }
    }
}
