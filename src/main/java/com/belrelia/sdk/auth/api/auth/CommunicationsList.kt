/*
 * A concrete list type holding CommunicationInfo entries.
 */
package com.belrelia.sdk.auth.api.auth

import com.belrelia.sdk.auth.models.AXSUserProfile

class CommunicationsList : ArrayList<AXSUserProfile.CommunicationInfo>()
