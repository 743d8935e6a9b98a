/*
 * Turns a picked contact URI into a transfer recipient. It reads the contact's display name and ID
 * first, then uses that ID to look up the first email and phone rows in the Android contacts
 * provider. getContactInfo drives the flow, and the two private lookups each run their own query,
 * returning null for a missing or blank value. A phone number is kept only when no email was
 * found, and it is then parsed through the countries source.
 */
package com.belrelia.sdk.tickets.utils.contacts

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.utils.CountriesSource

internal class ContactProvider(private val context: Context, private val countriesSource: CountriesSource) {

    /**
     * Reads only the first matching email row; a null cursor, a cursor with no rows or a blank
     * address all give null.
     */
    private fun getContactEmail(contactId: String): String? {
        return context.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                "contact_id  = ?",
                arrayOf(contactId),
                null
            )?.use {
                if (it.moveToFirst()) {
                    val emailIndex = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                    it.getString(emailIndex).let { s -> if (s.isNullOrBlank()) null else s }
                } else null
            }
    }

    /**
     * Works the same way as the email lookup but against the phone table, returning the first
     * row's number or null.
     */
    private fun getContactPhone(contactId: String): String? {
        return context.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                "contact_id  = ?",
                arrayOf(contactId),
                null
            )?.use {
                if (it.moveToFirst()) {
                    val phoneIndex = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    it.getString(phoneIndex).let { s -> if (s.isNullOrBlank()) null else s }
                } else null
            }
    }

    fun getContactInfo(uri: Uri): AXSTransferRecipient? {
        var names: String? = null
        var lastName: String? = null
        var id: String? = null
        context.contentResolver.query(uri, null, null, null, null)?.use {
            // An empty cursor makes the whole method return null, while a null cursor falls
            // through and builds a recipient with empty fields.
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                // A blank display name leaves names, last name and id all null, so no email or
                // phone query runs and the recipient gets empty strings.
                it.getString(nameIndex).let { s -> if (s.isNullOrBlank()) null else s }?.also { rawName ->
                    val parts = rawName.split(" ".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                    names = parts.firstOrNull()
                    // Only a name with more than one part has a last name
                    lastName = parts.takeIf { array -> array.size > 1 }?.lastOrNull()
                    val idIndex = it.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                    id = it.getString(idIndex)
                }
            } else return null
        }
        val email: String? = id?.let { if (it.isBlank()) null else it }?.let { getContactEmail(it) }
        var phone: String? = id?.let { if (it.isBlank()) null else it }
            ?.let { getContactPhone(it) }

        // The phone is dropped whenever the email is non-blank, so at most one contact channel is
        // filled.
        return AXSTransferRecipient(
            firstName = names ?: "",
            lastName = lastName ?: "",
            email = email ?: "",
            phone = phone
                ?.takeIf { email.isNullOrBlank() }
                ?.let { countriesSource.parsePhoneNumber(it, true) }
        )
    }
}
