package com.synotec.amp

import android.app.Application
import com.belrelia.sdk.parsers.PhoneNumberValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build's output runs in Robolectric: the aapt resource apk is read, and compiled code runs on Android's classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {

    @Test
    fun appResourcesAreLoaded() {
        assertEquals("AMP", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }

    @Test
    fun phoneNumbersAreMatchedWhole() {
        val validator = PhoneNumberValidator()
        assertTrue(validator.isPhoneNumberValid("+1 (555) 010-9999"))
        assertFalse(validator.isPhoneNumberValid("call +1 555 010 9999 now"))
    }
}
