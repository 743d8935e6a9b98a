package com.synotec.amp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.ContentHost
import org.robolectric.RuntimeEnvironment
import com.synotec.source.MainActivity
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ContentStub

/*
 * The start command's harness, for the start test and the tests of the jobs it reaches: prints what
 * a screen shows (views' and Compose's texts, a toast, a dialog), taps a text as a user would,
 * follows the activities a step starts, settles the main looper, saves a PNG of a screen.
 */

/**
 * Prints the screen (the nav host's, else the activity's), the texts it shows (views' and
 * Compose's), a toast and a dialog; gives the screen's name.
 */
fun report(stage: String, activity: Activity): String {
    val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it is NavHostFragment }
    val screen = host?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName ?: activity.javaClass.simpleName
    println("$stage: screen $screen${if (activity.isFinishing) " (activity finishing)" else ""}")
    (texts(activity.window.decorView) + composeTexts(activity.window.decorView)).forEach { println("  text: $it") }
    // tickets: Compose images by their descriptions (barcodes, seat locators)
    composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.forEach { println("  image: $it") }
    // account: each Compose switch's state, by the label before it
    composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.forEach { node ->
        val state = node.config.getOrNull(SemanticsProperties.ToggleableState) ?: return@forEach
        val row = node.parent?.children.orEmpty()
        val label = row.getOrNull(row.indexOfFirst { it.id == node.id } - 1)?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
        if (label != null) println("  switch $label: ${if (state == androidx.compose.ui.state.ToggleableState.On) "on" else "off"}")
    }
    webView(activity.window.decorView)?.let { web -> webPage(web)?.let { println("  web page ${it.location()}: ${it.text()}") } // menus
        ?: shadowOf(web).lastLoadedUrl?.let { println("  web view loaded $it") } } // auth: a page outside the stubs (not fetched)
    // settings: each shown switch's state, by its view id's name (ids from resources only, not generated ones)
    views(activity.window.decorView).filter { it is android.widget.CompoundButton && it.isShown && it.id ushr 24 != 0 }
        .forEach { println("  switch ${activity.resources.getResourceEntryName(it.id)}: ${if ((it as android.widget.CompoundButton).isChecked) "on" else "off"}") }
    ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
        texts(dialog).forEach { println("  dialog: $it") }
    }
    return screen
}

/**
 * Taps the view or Compose node showing [text] on the top activity (its nearest clickable
 * parent), or presses Back for "BACK", then settles and follows what it started.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun tap(shown: MutableList<Activity>, text: String) {
    val activity = shown.last()
    if (text == "BACK") {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
    } else {
        val root = activity.window.decorView
        fun shown() = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        // A list's row off the screen is scrolled to, as a user would.
        val view = shown() ?: views(root).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                shown()
            }
        }
        // A list row with no click of its own: its switch or check box is what a user taps.
        val toggle = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { row -> views(row).firstOrNull { it is android.widget.CompoundButton } }
        val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: toggle
        if (clickable != null) {
            clickable.performClick()
        } else {
            // tickets: of several, the last composed (a modal's over the screen's)
            fun composed() = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.lastOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
            }
            // tickets: a lazy list's row off the screen is scrolled to, as a user would
            // auth: "BUTTON:N" is the N-th button that shows no text or description (an icon's)
            val unlabeled = text.removePrefix("BUTTON:").toIntOrNull()?.takeIf { text.startsWith("BUTTON:") }?.let { unlabeledButtons(root).getOrNull(it - 1) }
            val node = unlabeled ?: composed() ?: composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .mapNotNull { it.config.getOrNull(SemanticsActions.ScrollToIndex)?.action }.firstNotNullOfOrNull { scroll ->
                    (0 until 50).asSequence().takeWhile { runCatching { scroll(it) }.getOrDefault(false) }.firstNotNullOfOrNull {
                        shadowOf(Looper.getMainLooper()).idle()
                        composeRoots(root).forEach { it.measureAndLayoutForTest() }
                        composed()
                    }
                }
            // tickets: a Compose check box beside its text (a seat to sell) is what a tap on the text ticks
            val box = node?.parent?.children?.let { row -> row.getOrNull(row.indexOfFirst { it.id == node.id } - 1) }
                ?.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            // A label with no click of its own: the switch beside it (the next node) is what a user taps.
            val beside = node?.parent?.children?.let { row -> row.getOrNull(row.indexOfFirst { it.id == node.id } + 1) }
                ?.takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            val action = (listOfNotNull(box) + generateSequence(node) { it.parent }).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
                ?: beside?.config?.getOrNull(SemanticsActions.OnClick)
            if (action?.action?.invoke() == null) println("  (nothing shows \"$text\" to tap)")
        }
    }
    settle()
    follow(shown)
}

/** Opens the app's activities the last step started; prints the other intents it sent. */
fun follow(shown: MutableList<Activity>) {
    while (shown.size > 1 && shown.last().isFinishing) shown.removeAt(shown.size - 1)
    val application = shadowOf(RuntimeEnvironment.getApplication())
    while (true) {
        val intent = application.nextStartedActivity ?: break
        val name = intent.component?.className
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            println("  intent started: $intent${intent.dataString?.let { " data $it" } ?: ""}")
            continue
        }
        println("  activity started: ${cls.simpleName}")
        @Suppress("UNCHECKED_CAST")
        shown += Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
        settle()
    }
}

/**
 * shell (J6): Robolectric's activity manager answers startActivityIfNeeded without starting
 * anything; here it starts the activity as startActivity does, so the deep-link activity's forward
 * to the launcher activity is followed.
 */
@Implements(Activity::class)
class StartActivityIfNeeded : ShadowActivity() {
    @Implementation
    protected fun startActivityIfNeeded(intent: Intent, requestCode: Int): Boolean {
        realActivity.startActivity(intent)
        return true
    }
}

/**
 * auth (J82, J133): answers the biometric prompts the last step showed as "start.biometrics" says
 * ("pass": a match; any other value: the user cancels), then settles and follows.
 */
fun answerBiometricPrompts(shown: MutableList<Activity>) {
    val answer = System.getProperty("start.biometrics")?.takeIf { it.isNotBlank() } ?: return
    while (true) {
        val title = BiometricPromptAnswer.answer(answer == "pass") ?: return
        println("  biometric prompt \"$title\": $answer")
        settle()
        follow(shown)
    }
}

fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

fun composeRoots(view: View): List<ViewRootForTest> = views(view).filterIsInstance<ViewRootForTest>()

fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

fun composeTexts(view: View): List<String> = composeRoots(view).flatMap { root ->
    nodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.text.let { listOfNotNull(it) }
    }
}.filter { it.isNotBlank() }

/** auth: the Compose buttons that show no text or description (an icon's without one), in screen order. */
fun unlabeledButtons(view: View): List<SemanticsNode> = composeRoots(view).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { node ->
    node.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button && nodes(node).none {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() || it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().isNotEmpty()
    }
}

/**
 * Lets the app run for about five seconds while its calls reach the stubs and come back: the main
 * looper's due tasks a bounded number at a time (a spinning progress indicator asks for frame after
 * frame).
 */
fun settle() = repeat(50) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(100) { if (!looper.isIdle) looper.runOneTask() }
    Thread.sleep(100)
}

fun webView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
    else -> null
}

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun save(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target", name).absoluteFile
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("  screen saved to $file")
}

/**
 * Starts MainActivity on [content] (the content JSON) served by the content stub from a new folder,
 * settles, and hands [check] the activity; [intent] is the start intent's extras, if any.
 */
fun startWithContent(content: String, intent: Intent? = null, check: (FragmentActivity) -> Unit) {
    val folder = Files.createTempDirectory("content").toFile()
    ContentStub(folder).use { stub ->
        File(folder, "content.json").writeText(content)
        ContentHost.baseUrlOverride = stub.baseUrl
        try {
            val start = (intent ?: Intent()).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val activity = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
            settle()
            check(activity)
        } finally {
            ContentHost.baseUrlOverride = null
        }
    }
}

/** One item of the content JSON. */
fun contentItem(id: Int, type: String, name: String, content: String = "") =
    """{"id":$id,"imageFileName":"","imageFolderName":"","imageId":0,"imageUrl":"","itemType":"$type","name":"$name","revision":1,"unpublished":false,"content":"$content"}"""

// schedule (issue 17): a start.tap step "TYPE:text" types text into the screen's shown text field
fun type(activity: Activity, text: String) {
    views(activity.window.decorView).firstOrNull { it is android.widget.EditText && it.isShown }
        ?.let { (it as android.widget.EditText).setText(text) } ?: println("  (no text field to type \"$text\" into)")
    settle()
}

/**
 * schedule (issue 17): taps [text] where tap() doesn't look: a view (or a list's row) of an open
 * popup or dialog; else, when no view of the activity shows it, a view described by that text (an
 * icon's content description) or an element of the shown web page; a chip showing it is clicked.
 * False when none of these is there.
 */
fun tapPopupOrDescribed(shown: MutableList<Activity>, text: String): Boolean {
    val root = shown.last().window.decorView
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<android.view.View>
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    val rows = (windows.filter { it.javaClass.name.contains("Popup") } + listOfNotNull(dialog)).flatMap { views(it) }
        .filter { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    // A list's row before a header showing the same text.
    val row = rows.firstOrNull { r -> generateSequence(r.parent as? android.view.View) { it.parent as? android.view.View }.any { it is android.widget.AdapterView<*> } }
        ?: rows.firstOrNull()
    val inActivity = views(root).firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    // A chip checks itself when clicked; tap() looks for click listeners only.
    if (row == null && inActivity != null) if (inActivity is android.widget.CompoundButton) inActivity.performClick() else return false
    val list = generateSequence(row) { it.parent as? android.view.View }.filterIsInstance<android.widget.AdapterView<*>>().firstOrNull()
    val described = (listOfNotNull(dialog) + root).flatMap { views(it) }.firstOrNull { it.isShown && it.contentDescription?.toString() == text }
    when {
        row == null && inActivity != null -> Unit
        row != null && list == null -> generateSequence(row) { it.parent as? android.view.View }.firstOrNull { it.hasOnClickListeners() }?.performClick()
        row != null && list != null -> {
            val item = generateSequence(row) { it.parent as? android.view.View }.first { it.parent === list }
            list.performItemClick(item, list.getPositionForView(item), 0)
        }
        described != null -> generateSequence(described) { it.parent as? android.view.View }.firstOrNull { it.hasOnClickListeners() }?.performClick()
        else -> if (!tapWebPage(root, text) && !tapWebLink(root, text) && !submitWebForm(root, text)) return false
    }
    settle()
    follow(shown)
    return true
}

// shop: typing into a field, for the start command's "FIELD=VALUE" steps and the forms' tests
/**
 * Types [value] into the shown text field whose hint is [field] (a Compose field by its label), or
 * sets the check box showing [field] ("on" checks it), then settles.
 */
fun type(shown: List<Activity>, field: String, value: String) {
    val root = shown.last().window.decorView
    val edit = views(root).firstOrNull { it is android.widget.EditText && it.isShown && it.hint?.toString() == field } as android.widget.EditText?
    val box = views(root).firstOrNull { it is android.widget.CompoundButton && it.isShown && it.text.toString() == field } as android.widget.CompoundButton?
    if (edit != null) {
        edit.setText(value)
    } else if (box != null) {
        box.isChecked = value == "on"
    } else {
        val node = composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null && (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
                nodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }).any { it.text == field }
        }
        if (node?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(androidx.compose.ui.text.AnnotatedString(value)) == null &&
            !typeWebField(root, field, value)) {
            println("  (no field \"$field\" to type into)")
        }
    }
    settle()
}

/** Taps the view showing [text] in the dialog on top, if one shows it; then settles and follows. */
fun tapDialog(shown: MutableList<Activity>, text: String): Boolean {
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return false
    val view = views(dialog.window!!.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return false
    generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() ?: return false
    settle()
    follow(shown)
    return true
}

/**
 * schedule (issue 17): taps the element of the shown web page whose text holds [text]: its checkbox turns
 * over and its onclick's call of the page's `Android` object (`Android.name('ids', checked,
 * flag)`, as the app's page templates write it) is made on the interface the app added.
 */
fun tapWebPage(root: android.view.View, text: String): Boolean {
    val web = views(root).filterIsInstance<android.webkit.WebView>().firstOrNull { it.isShown } ?: return false
    val html = shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data ?: return false
    val element = org.jsoup.Jsoup.parse(html).getElementsContainingOwnText(text).firstOrNull() ?: return false
    val input = (listOf(element) + element.select("[onclick]")).firstOrNull { it.hasAttr("onclick") } ?: return false
    val checked = !input.hasAttr("checked") || input.attr("checked") == "false"
    val call = Regex("""Android\.(\w+)\((.*)\)""", RegexOption.DOT_MATCHES_ALL).find(input.attr("onclick")) ?: return false
    val args = call.groupValues[2].split(",(?=(?:[^']*'[^']*')*[^']*$)".toRegex()).map { it.trim() }.map { arg ->
        when {
            arg.startsWith("'") -> arg.trim('\'')
            arg.endsWith(".checked") -> checked
            arg == "true" || arg == "false" -> arg.toBoolean()
            else -> arg.toInt()
        }
    }
    val bridge = shadowOf(web).getJavascriptInterface("Android") ?: return false
    bridge.javaClass.methods.first { it.name == call.groupValues[1] && it.parameterCount == args.size }.invoke(bridge, *args.toTypedArray())
    println("  web page called Android.${call.groupValues[1]}${args.joinToString(", ", "(", ")")}")
    return true
}

/** map: grants the location permission and gives the device the location "LAT,LON" (Robolectric's location shadow), "none" none. */
fun giveLocation(latLon: String) {
    val application = RuntimeEnvironment.getApplication()
    shadowOf(application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    if (',' !in latLon) return // location: "none", the GPS finds no fix
    val (lat, lon) = latLon.split(",").map { it.trim().toDouble() }
    val manager = application.getSystemService(android.location.LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
    })
}

/**
 * location: the device's geocoder (Robolectric's has no addresses): with [address] (city, state, country code)
 * set, the address it finds for any location.
 */
@org.robolectric.annotation.Implements(android.location.Geocoder::class)
class StartGeocoder {
    @org.robolectric.annotation.Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<android.location.Address> = addresses(latitude, longitude)

    @org.robolectric.annotation.Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, max: Int, listener: android.location.Geocoder.GeocodeListener) =
        listener.onGeocode(addresses(latitude, longitude))

    private fun addresses(latitude: Double, longitude: Double) = listOfNotNull(address?.let { (city, state, country) ->
        android.location.Address(java.util.Locale.US).apply {
            locality = city
            adminArea = state
            countryCode = country
            this.latitude = latitude
            this.longitude = longitude
        }
    })

    companion object {
        var address: List<String>? = null
    }
}

// settings: the showing dialog's Compose texts (report prints a dialog's view texts) and a tap on one of them.
fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeTexts).orEmpty()

fun tapInDialog(text: String) {
    val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: return
    // auth: the first node showing the text that can be tapped (a dialog's title may show its button's text)
    composeRoots(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .firstNotNullOfOrNull { node -> generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) } }?.action?.invoke()
    settle()
}

// menus: the page a web view loaded by its URL (Robolectric's web view loads none), fetched from the content stub; a tap on its link.
fun webPage(web: WebView): org.jsoup.nodes.Document? = shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith("http://127.0.0.1") }
    ?.let { runCatching { org.jsoup.Jsoup.connect(it).ignoreContentType(true).get() }.getOrNull() }

/** Taps the link showing [text] in the shown web page: the web view's client is asked to load the link's URL, as a tap does. */
fun tapWebLink(root: View, text: String): Boolean {
    val web = views(root).filterIsInstance<WebView>().firstOrNull { it.isShown } ?: return false
    val link = webPage(web)?.select("a[href]")?.firstOrNull { it.text() == text }?.absUrl("href") ?: return false
    openInWebView(web, link)
    return true
}

/** The web view's client is asked to load [url], as a tap or a redirect makes it; a URL the client doesn't take is loaded. */
private fun openInWebView(web: WebView, url: String) {
    val request = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
}

// auth: a web page's form (the stub's login page): "FIELD=VALUE" fills its input named FIELD; a tap on its button posts it.
private val webFields = mutableMapOf<String, String>()

private fun typeWebField(root: View, field: String, value: String): Boolean {
    val web = views(root).filterIsInstance<WebView>().firstOrNull { it.isShown } ?: return false
    if (webPage(web)?.select("input[name]")?.any { it.attr("name") == field } != true) return false
    webFields[field] = value
    return true
}

/** Posts the form whose button shows [text] with the values typed; the redirect it answers goes to the web view as the browser follows it. */
fun submitWebForm(root: View, text: String): Boolean {
    val web = views(root).filterIsInstance<WebView>().firstOrNull { it.isShown } ?: return false
    val form = webPage(web)?.select("form")?.firstOrNull { page -> page.select("button").any { it.text() == text } } ?: return false
    val body = form.select("input[name]").joinToString("&") {
        it.attr("name") + "=" + java.net.URLEncoder.encode(webFields[it.attr("name")] ?: it.attr("value"), "UTF-8")
    }
    val post = (java.net.URL(form.absUrl("action")).openConnection() as java.net.HttpURLConnection).apply { instanceFollowRedirects = false; doOutput = true }
    post.outputStream.use { it.write(body.toByteArray()) }
    println("  web form posted to ${form.absUrl("action")}: ${post.responseCode}")
    post.getHeaderField("Location")?.let { openInWebView(web, it) }
    webFields.clear()
    return true
}

// shell (J14): the non-fatal events Crashlytics kept on the device, oldest first: its session folders under the files dir of the
// app it started with (the process's first), `.crashlytics.v3/PROCESS/open-sessions/SESSION/eventNNNNNNNNNN` (a file still being written is skipped).
fun crashlyticsEvents(): List<org.json.JSONObject> =
    crashlyticsEventFiles().mapNotNull { runCatching { org.json.JSONObject(it.readText()) }.getOrNull() }

fun crashlyticsEventFiles(): List<File> = File(com.google.firebase.FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
    .walk().filter { it.isFile && it.name.startsWith("event") }.sortedBy { it.name }.toList()

/** An event's exception ("TYPE: REASON") and the breadcrumbs logged before it. */
fun org.json.JSONObject.exception(): String = optJSONObject("app")?.optJSONObject("execution")?.optJSONObject("exception")?.let { "${it.optString("type")}: ${it.optString("reason")}" }.orEmpty()
fun org.json.JSONObject.breadcrumbs(): List<String> = optJSONObject("log")?.optString("content").orEmpty().lines().filter { it.isNotBlank() }
