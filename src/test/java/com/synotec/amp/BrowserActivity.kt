package com.synotec.amp

import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import java.net.URL

/**
 * The device's web browser, which Robolectric lacks, for the start command: a link a tester opens
 * outside the app (`OPEN:com.synotec.amp.BrowserActivity` with `-Dstart.data=URL`, such as the
 * e-mailed link the ticketing stub prints) is fetched, and the page's text shown.
 */
class BrowserActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = runCatching { URL(intent.dataString).readText() }.getOrElse { "error: $it" }
        setContentView(TextView(this).apply { text = page })
    }
}
