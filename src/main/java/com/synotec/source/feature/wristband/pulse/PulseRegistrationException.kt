/*
 * Exception carrying an optional error code and an optional message, exposed as the standard
 * message.
 */
package com.synotec.source.feature.wristband.pulse

class PulseRegistrationException(val errorCode: Int?, override val message: String?) : Exception()
