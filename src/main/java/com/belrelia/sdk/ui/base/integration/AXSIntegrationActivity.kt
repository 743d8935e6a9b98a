/*
 * Hosts Compose content for SDK screens, with a Koin setup separate from the app's own. Koin
 * lookups on the activity go to AXSSdk.koin, and setContent wraps Content() in an isolated context
 * built on AXSSdk.koinApp.
 */
package com.belrelia.sdk.ui.base.integration

import androidx.core.view.WindowCompat as g_2
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.belrelia.sdk.AXSSdk
import androidx.appcompat.app.AppCompatActivity as h_2
import org.koin.compose.KoinIsolatedContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

public abstract class AXSIntegrationActivity : h_2(), KoinComponent {

    override fun getKoin(): Koin {
        return AXSSdk.koin
    }

    @Composable
    abstract fun Content()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off decor fitting so content draws edge to edge behind the system bars, which
        // leaves inset handling to the composables.
        g_2.setDecorFitsSystemWindows(window, false)

        setContent {
            KoinIsolatedContext(AXSSdk.koinApp) {
                    Content()
            }
        }
    }
}
