package com.belrelia.sdk.auth.api.auth

import com.google.gson.annotations.SerializedName

/**
 * One additional attribute stored on a user's account: its [name] and [value], the user's
 * [email], the attribute's [id] and the category it is filed under.
 */
data class AXSUserAttribute(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("attributeCategory")
    val attributeCategory: Int,
)
