/*
 * Holds five untyped slots (primary, secondary, tertiary, extra, holder). Each constructor fills
 * them with a different set of collaborators, and each method casts them back to the types its
 * matching constructor stored, so calling a method on an instance built by another constructor
 * fails with ClassCastException. The analytics constructor feeds the Firebase bundles. The config
 * constructor wires the fetchers and storage that the companion's suspend loaders and
 * loadChangedEventsPage use, and the SharedPreferences constructor backs the key/value accessors
 * that treat "bnc_no_value" as the missing-value marker. Other constructors back a lazily created
 * ViewModel, a persisted string queue, per-paragraph text measurement, and caret placement over an
 * Android Layout, where getBidi caches per-paragraph Bidi objects and a reusable char buffer in
 * holder.
 */
package app.events2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import com.synotec.source.core.ui.toolbar.AEGToolbar
import com.synotec.source.databinding.ViewToolbarBinding
import com.synotec.source.gvcore.exception.GVInvalidEvent
import com.google.android.gms.internal.measurement.Z1_2
import com.google.firebase.analytics.FirebaseAnalytics
import app.crashreport.AnalyticsEvent
import app.crashreport.ReportableItem
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toInstant
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import q.d1_2
import app.data2.K_2
import app.data2.X
import Y0.S_2
import Y3.A1_2
import Y3.B1_2
import Y3.C1_2
import Y3.K1_2
import Y3.L1_2
import Y3.N1_2
import Y3.O1_2
import Y3.S0_2
import Y3.T0_2
import Y3.U0_2
import Y3.V0_2
import Y3.W0_2
import Y3.X0_2
import Y3.Y0_2
import Y3.Z0_2
import Y3.s1_2
import java.text.Bidi
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Which implemented interface is meaningful depends on the constructor. The Lazy members need the
 * ViewModel constructor, a(), d() and c() need the annotated-string constructor, the forwarding
 * k/m/n/o/v and j() need the visitor constructor, and the toolbar callbacks expect a
 * ViewToolbarBinding and toolbar objects such as the five-argument constructor can store.
 */
class AnalyticsManager : z3.b_2, Y0.w_2, Lazy<Any?>, bh.n_2 {
    /**
     * primary, secondary and tertiary are set once per constructor, but their types differ by
     * constructor, so every reader casts them.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    var extra: Any? = null

    /**
     * holder is rewritten after construction: getBidi keeps its reusable char buffer here and the
     * value getter caches the created ViewModel here. Constructors that do not set it leave it
     * null, which both of those rely on.
     */
    @JvmField
    var holder: Any? = null

    companion object {
        /**
         * Process-wide instance filled by getInstance; nothing in this class resets it.
         */
        @JvmField
        var instance: AnalyticsManager? = null

        @JvmField
        var defaultTag: String? = null

        @JvmField
        var defaultSeparator: String? = null

        /**
         * The first call builds the SharedPreferences-backed instance from the given context.
         * Every later call returns that same object and ignores its argument.
         */
        @JvmStatic
        fun getInstance(context: Context): AnalyticsManager {
            if (instance == null) {
                instance = AnalyticsManager(context)
            }
            return instance!!
        }

        /**
         * Removes spaces, then turns hyphens into underscores, then keeps at most length
         * characters. For example, "Live Show-B" with length 6 becomes "LiveShow_B" and then
         * "LiveSh"; a length larger than the string keeps it whole.
         */
        @JvmStatic
        fun sanitizeLabel(length: Int, string: String) = string.replace(" ", "").replace("-", "_").take(length)

        /**
         * Needs an instance from the items/banner/palette/ads constructor, since it casts primary,
         * extra, tertiary and holder to those types. It returns null when M3.g_2.F finds no item.
         * Otherwise it always builds the model, then drops it only when the item is dismissible
         * and itemId is in dismissedIds.
         */
        @JvmStatic
        suspend fun loadBannerItem(manager: AnalyticsManager, itemId: Int, dismissedIds: List<Int>): E6.a_2? {
            val item = M3.g_2.F(manager.primary as K_2, itemId, manager.holder as O6.f_2)
            var banner: E6.a_2? = null
            if (item != null) {
                val adsProvider = manager.extra as w5.d_2
                val palette = manager.tertiary as d4.a_2
                // The dismissible flag is read from the item itself; it is both passed into the
                // model and used by the filter below.
                val dismissible = Ib.a_2.x(item, s1_2.f)
                val model = E6.a_2(
                    item.id,
                    Ib.a_2.v(item, Z0_2.f, null),
                    Ib.a_2.v(item, X0_2.f, null),
                    Ib.a_2.v(item, Y0_2.f, null),
                    U0_2.h.a(item, Ri.c_2.B(adsProvider, C1_2.g)),
                    S0_2.h.a(item, Ri.c_2.B(adsProvider, A1_2.g)),
                    Ib.a_2.v(item, V0_2.f, null),
                    Ib.a_2.v(item, W0_2.f, null),
                    T0_2.h.a(item, Ri.c_2.B(adsProvider, B1_2.g)),
                    palette.a(d4.b_2.p),
                    palette.a(d4.b_2.k),
                    palette.a(d4.b_2.m),
                    palette.a(d4.b_2.i),
                    dismissible
                )
                // Example: dismissible true, dismissedIds [4, 9] and itemId 9 gives null. The same
                // id with dismissible false still returns the banner, because non-dismissible
                // items ignore the list.
                if (!dismissible || !dismissedIds.contains(itemId)) {
                    banner = model
                }
            }
            return banner
        }

        /**
         * Fetches through primary, the events API built by the config constructor, and saves the
         * page into tertiary storage together with request.a.a. A null result leaves storage
         * untouched. Unlike updateEvents, nothing is filtered by change here.
         */
        @JvmStatic
        suspend fun loadFirstEvents(manager: AnalyticsManager, request: k5.c_2) {
            val logger = m5.b_2.a
            val tag = logger.f
            val severity = l3.h_2.Info
            // The message is emitted only when the logger's configured level compares at or below
            // Info, so a level ordered above Info suppresses it.
            if ((logger.e as l3.i_2).a().compareTo(severity) <= 0) {
                logger.Q0(tag, "First load of events", null, severity)
            }
            val page = (manager.primary as h3.g_2).fetchEvents()
            if (page != null) {
                (manager.tertiary as Be.a_2).saveEvents(page.a.f, request.a.a, page.b)
            }
        }

        /**
         * Same pattern for the second fetcher: a non-null latest result is saved through extra
         * with both request fields, and null saves nothing.
         */
        @JvmStatic
        suspend fun loadSecondaryData(manager: AnalyticsManager, request: k5.a_2) {
            val latest = (manager.secondary as h3.l).fetchLatest()
            if (latest != null) {
                (manager.extra as P.u_2).saveLatest(latest, request.a, request.b)
            }
        }

        /**
         * Needs the constructor that puts the palette in tertiary, the keyword provider in extra
         * and the ads setting in holder. description comes from primary applied to the raw
         * content, while bodyText comes from a cleaned copy parsed with Jsoup.
         */
        @JvmStatic
        suspend fun buildDetailModel(manager: AnalyticsManager, item: Item, settings: Item): e7.a_2 {
            val id = item.id
            val keywords = (manager.extra as X).a(item.id)
            val description = (manager.primary as Z1_2).n(item.content)
            val document = Jsoup.parse(item.content)
            // Links, scripts, styles, forms, spans and elements with class hidden are removed
            // before text extraction, so none of their text reaches bodyText. item.content itself
            // is not modified.
            document.select("a,script,.hidden,style,form,span").forEach { it.remove() }
            val bodyText = document.select("body").text()
            val title = item.title
            val summary = Ha.b_2.t(item, null)
            val palette = manager.tertiary as d4.a_2
            // Color fields pass the settings item to Ib.a_2.y together with palette colors k and
            // p. The trailing true and null are the same for every detail model.
            return e7.a_2(
                id,
                keywords,
                title,
                description,
                bodyText,
                summary,
                Ib.a_2.y(settings, L1_2.f, palette.a(d4.b_2.k)),
                Ib.a_2.y(settings, N1_2.f, palette.a(d4.b_2.p)),
                O1_2.h.a(settings, null),
                lg.g_2.K(0, Ri.c_2.C(manager.holder as w5.d_2, Y3.d_2.f, null)),
                K1_2.h.a(settings, null),
                true,
                null
            )
        }

        /**
         * Builds the lighter model from the same sources as buildDetailModel but without the HTML
         * parsing, so it has no description, no body text and no trailing flags.
         */
        @JvmStatic
        suspend fun buildSummaryModel(manager: AnalyticsManager, item: Item, settings: Item): e7.b_2 {
            val id = item.id
            val title = item.title
            val keywords = (manager.extra as X).a(item.id)
            val summary = Ha.b_2.t(item, null)
            val palette = manager.tertiary as d4.a_2
            return e7.b_2(
                id,
                keywords,
                title,
                summary,
                Ib.a_2.y(settings, L1_2.f, palette.a(d4.b_2.k)),
                Ib.a_2.y(settings, N1_2.f, palette.a(d4.b_2.p)),
                O1_2.h.a(settings, null),
                lg.g_2.K(0, Ri.c_2.C(manager.holder as w5.d_2, Y3.d_2.f, null)),
                K1_2.h.a(settings, null)
            )
        }

        /**
         * Deletes the events for request.a.b first, then collects changed events: page 1, then
         * pages 2 up to the page count from page 1's metadata, stopping at the first page with no
         * changes. Example with 4 pages where page 3 has no changes: pages 1, 2 and 3 are fetched
         * and page 4 is not. If a fetch throws, the deletion has already happened and nothing is
         * saved.
         */
        @JvmStatic
        suspend fun updateEvents(manager: AnalyticsManager, request: k5.e_2) {
            val logger = m5.b_2.a
            val tag = logger.f
            val debug = l3.h_2.Debug
            if ((logger.e as l3.i_2).a().compareTo(debug) <= 0) {
                logger.Q0(tag, "Events need to be updated: " + request.a.a, null, debug)
            }
            (manager.tertiary as Be.a_2).deleteEvents(request.a.b)
            val firstPage = manager.loadChangedEventsPage(1)
            val events: List<Any?>
            // No changes on page 1 ends loading at once, even if later pages exist; an empty list
            // is still saved below.
            if (firstPage.b.isEmpty()) {
                if ((logger.e as l3.i_2).a().compareTo(debug) <= 0) {
                    logger.Q0(tag, "Interrupting events loading on 1 page as no changes detected.", null, debug)
                }
                events = emptyList()
            } else {
                val nextPages = ArrayList<Any?>()
                // A count below 2 skips the loop, so a single-page result needs no further fetch.
                val pageCount = firstPage.a.d
                if (2 <= pageCount) {
                    var page = 2
                    while (true) {
                        val nextPage = manager.loadChangedEventsPage(page)
                        // The page's changes are added before the emptiness check; an empty page
                        // adds nothing and ends the loop.
                        nextPages.addAll(nextPage.b)
                        if (nextPage.b.isEmpty()) {
                            if ((logger.e as l3.i_2).a().compareTo(debug) <= 0) {
                                logger.Q0(tag, "Interrupting events loading on $page page as no changes detected.", null, debug)
                            }
                            break
                        }
                        // Stops after the last page that page 1 reported, so pages beyond that
                        // count are never requested.
                        if (page == pageCount) {
                            break
                        }
                        page++
                    }
                }
                // Changes from page 1 come first, followed by later pages in fetch order.
                events = firstPage.b + nextPages
            }
            (manager.tertiary as Be.a_2).saveEvents(firstPage.a.f, request.a.a, events)
        }

        /**
         * Builds a queue instance and restores its deque from the string stored under
         * topic_operation_queue, holding the deque's lock while clearing and refilling it. Stored
         * text is loaded only if it contains the separator. For example, "a,,b" yields a and b
         * because empty parts are skipped, while a lone "a" with no comma is not loaded.
         */
        @JvmStatic
        fun createQueue(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?): AnalyticsManager {
            val queue = AnalyticsManager(preferences, executor)
            synchronized(queue.extra as ArrayDeque<String>) {
                (queue.extra as ArrayDeque<String>).clear()
                val string = (queue.primary as SharedPreferences).getString(queue.secondary as String, "")
                // The !! holds because TextUtils.isEmpty returns true for null, so string is
                // non-null past this check.
                if (!TextUtils.isEmpty(string) && string!!.contains(queue.tertiary as String)) {
                    // The separator is compiled as a regular expression; a comma has no special
                    // meaning there and matches itself.
                    val parts = string.split(Regex(queue.tertiary as String))
                    if (parts.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part)) {
                            (queue.extra as ArrayDeque<String>).add(part)
                        }
                    }
                }
            }
            return queue
        }

        /**
         * The first line combines the uppercased g and d with ": " through Cg.c_2.x. The
         * uppercased e is appended after a newline only when d and e differ. The comparison runs
         * before uppercasing, so d "Show" and e "show" count as different.
         */
        @JvmStatic
        fun buildTitle(event: t5.a_2): String? {
            val name = event.d
            var title = Cg.c_2.x(event.g?.uppercase(), name?.uppercase(), ": ")
            val subtitle = event.e
            if (name != subtitle) {
                title = Cg.c_2.x(title, subtitle?.uppercase(), "\n")
            }
            return title
        }
    }

    /**
     * Each argument goes into the slot of the same name.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?, holder: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
        this.holder = holder
    }

    /**
     * primary keeps the application; secondary and tertiary are built here, tertiary from that
     * same application.
     */
    constructor(application: Application?, extra: f6.k_2?, holder: x5.b_2?) {
        secondary = qe.a_2(6)
        tertiary = p3.h_2(application)
        primary = application
        this.extra = extra
        this.holder = holder
    }

    /**
     * Arguments are assigned by name, not position: the second goes to extra and the third to
     * secondary.
     */
    constructor(primary: x9.a_2?, extra: x9.a_2?, secondary: x9.b_2?, tertiary: x9.b_2?, holder: x9.a_2?) {
        this.primary = primary
        this.extra = extra
        this.secondary = secondary
        this.tertiary = tertiary
        this.holder = holder
    }

    /**
     * This is the instance the Firebase methods use. primary must be a Context, secondary the
     * device-id provider, tertiary the setting read for the display time zone, and extra the
     * FirebaseAnalytics instance.
     */
    constructor(context: Context?, deviceIdProvider: Ic.e_2?, appDomainSetting: w5.d_2, firebaseAnalytics: FirebaseAnalytics?) {
        primary = context
        secondary = deviceIdProvider
        tertiary = appDomainSetting
        extra = firebaseAnalytics
        // holder is one shared formatter with English day and month names, a 12-hour clock and an
        // AM/PM marker. It is fixed to UTC, so the times in buildEventBundle do not depend on the
        // device zone.
        val format: DateFormat = SimpleDateFormat("EEEE, MMM dd hh:mm aa", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        holder = format
    }

    /**
     * Instance for getLiveNowItems. primary supplies the JSON serializer, secondary the time-zone
     * setting, tertiary item lookup, extra the events per item, and holder the date formatter.
     */
    constructor(
        primary: na.p_2?,
        adsProvider: w5.d_2,
        itemsProvider: K_2,
        eventsProvider: app.data2.F_2,
        dateTimeFormatter: Q6.c_2
    ) {
        this.primary = primary
        secondary = adsProvider
        tertiary = itemsProvider
        extra = eventsProvider
        holder = dateTimeFormatter
    }

    /**
     * Instance for loadBannerItem, which reads primary, tertiary, extra and holder.
     */
    constructor(
        itemsProvider: K_2,
        bannerPreferences: F6.e_2,
        aegColorPalette: d4.a_2,
        adsProvider: w5.d_2,
        holder: O6.f_2?
    ) {
        primary = itemsProvider
        secondary = bannerPreferences
        tertiary = aegColorPalette
        extra = adsProvider
        this.holder = holder
    }

    /**
     * Instance for buildDetailModel and buildSummaryModel. The ads setting sits in holder here,
     * not in extra as in the banner constructor.
     */
    constructor(
        primary: Z1_2?,
        secondary: bd.l?,
        aegColorPalette: d4.a_2,
        keywordProvider: X,
        adsProvider: w5.d_2
    ) {
        this.primary = primary
        this.secondary = secondary
        tertiary = aegColorPalette
        extra = keywordProvider
        holder = adsProvider
    }

    /**
     * Instance for mapItemsToModels: primary is the storage whose setting is read, and secondary
     * is the date formatter. The remaining three slots hold strings looked up from resources at
     * construction, so they follow that context's locale.
     */
    constructor(context: Context, primary: Be.a_2?, formatter: E8.b_2) {
        this.primary = primary
        secondary = formatter
        tertiary = context.getString(2132083846)
        extra = context.getString(2132083847)
        holder = context.getString(2132084270)
    }

    /**
     * extra is derived from the storage passed as secondary, at construction time; holder stays
     * null.
     */
    constructor(primary: Context?, secondary: Be.a_2?, tertiary: nb.i_2?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        extra = na.i_2.k(secondary)
    }

    /**
     * Wires the events layer from shared dependencies: primary is the page-based events API,
     * secondary a second fetcher, tertiary the events storage, extra a second store and holder
     * g5.d_2. dependencies.c is read as a Lazy, so its database is created on the first value
     * access if it has not been already; the value is read again for each consumer.
     */
    constructor(config: e5.a_2?, dependencies: h3.g_2) {
        val httpClient = dependencies.a as ff.d_2
        val json = dependencies.b as si.r_2
        val networkExceptionProxy = dependencies.d as Ib.e_2
        val eventsApi = h3.g_2()
        eventsApi.a = config
        eventsApi.b = httpClient
        eventsApi.c = json
        eventsApi.d = networkExceptionProxy
        primary = eventsApi
        secondary = h3.l(config, httpClient, json, networkExceptionProxy)
        val database = dependencies.c as Lazy<*>
        val eventsDatabase = database.value as v5.b_2
        val eventsStorage = Be.a_2()
        eventsStorage.d = config
        eventsStorage.e = eventsDatabase
        tertiary = eventsStorage
        extra = P.u_2(config, database.value as v5.b_2)
        val remoteSource = W8.d_2(httpClient, json, networkExceptionProxy)
        holder = g5.d_2(config, remoteSource, Z2.b_2(database.value as v5.b_2))
    }

    /**
     * Prepares per-paragraph data for the caret methods: paragraph end offsets in secondary, one
     * Bidi slot per paragraph in tertiary and computed flags in extra. holder starts null and
     * later caches getBidi's char buffer.
     */
    constructor(layout: Layout) {
        primary = layout
        // end offset (exclusive) of every paragraph in the layout text
        val paragraphEnds = ArrayList<Int>()
        var end = 0
        // Example: "ab\ncd" gives ends [3, 5], with the newline counted in the first paragraph.
        // Empty text gives [0], a single empty paragraph. "ab\n" gives only [3], because the loop
        // stops once an end reaches the length.
        do {
            end = layout.text.indexOf('\n', end)
            end = if (end < 0) layout.text.length else end + 1
            paragraphEnds.add(end)
        } while (end < layout.text.length)
        secondary = paragraphEnds
        // One null per paragraph, so that getBidi can store results by index with set.
        val bidis = ArrayList<Bidi?>(paragraphEnds.size)
        for (index in 0 until paragraphEnds.size) {
            bidis.add(null)
        }
        tertiary = bidis
        // A separate flag is needed because null is a valid cached result, meaning no Bidi is
        // required.
        extra = BooleanArray(paragraphEnds.size)
    }

    /**
     * Two empty maps and a font-file suffix are prepared first. Asset loading needs the callback
     * to be a View; otherwise a message is logged and extra stays null while the other slots are
     * already set.
     */
    constructor(callback: Drawable.Callback?) {
        primary = h3.b_2(28, false)
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        holder = ".ttf"
        if (callback !is View) {
            C9.c_2.a("LottieDrawable must be inside of a view for images to work.")
            extra = null
            return
        }
        extra = callback.context.assets
    }

    /**
     * Stores the class and the three producers without calling them; holder stays null until the
     * value getter creates the ViewModel.
     */
    constructor(
        viewModelClass: Bg.d_2,
        storeProducer: () -> ViewModelStore,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) {
        primary = viewModelClass
        secondary = storeProducer
        tertiary = factoryProducer
        extra = extrasProducer
    }

    /**
     * Splits the annotated text into paragraphs by its paragraph styles, measures each one, and
     * stores the per-paragraph results in holder. Example: text of length 10 with one styled range
     * 3..6 gives 0..3 default, 3..6 merged and 6..10 default. The loop expects ranges sorted by
     * start and not overlapping, since each start is compared only with the previous end.
     */
    constructor(
        annotatedString: Y0.g_2,
        style: S_2,
        placeholders: List<*>,
        density: n1.b_2,
        fontFamilyResolver: d1.n_2
    ) {
        primary = annotatedString
        secondary = placeholders
        // Both lazies use no locking, so a() and d() must be read from one thread. They are built
        // with this instance and indices 1 and 0, and are computed on first read.
        tertiary = lazy(LazyThreadSafetyMode.NONE, Y0.t(this, 1))
        extra = lazy(LazyThreadSafetyMode.NONE, Y0.t(this, 0))
        val length = annotatedString.d.length
        // A null paragraph-style list behaves like an empty one, giving one default-style
        // paragraph over the whole text.
        val paragraphStyles: List<*> = annotatedString.f ?: emptyList<Any?>()
        val paragraphs = ArrayList<Y0.e_2<*>>()
        var lastOffset = 0
        val defaultStyle = style.b
        for (index in 0 until paragraphStyles.size) {
            val range = paragraphStyles[index] as Y0.e_2<*>
            val paragraphStyle = range.a as Y0.x_2
            val start = range.b
            // Text between the previous range and this one gets the default style.
            if (start != lastOffset) {
                paragraphs.add(Y0.e_2(defaultStyle, lastOffset, start))
            }
            val merged = defaultStyle.a(paragraphStyle)
            lastOffset = range.c
            paragraphs.add(Y0.e_2(merged, start, lastOffset))
        }
        // Covers the text after the last styled range.
        if (lastOffset != length) {
            paragraphs.add(Y0.e_2(defaultStyle, lastOffset, length))
        }
        // Only empty text with no styles reaches here. It gets one 0..0 paragraph so that holder
        // is never empty.
        if (paragraphs.isEmpty()) {
            paragraphs.add(Y0.e_2(defaultStyle, 0, 0))
        }
        val infos = ArrayList<Y0.v_2>(paragraphs.size)
        for (index in 0 until paragraphs.size) {
            val range = paragraphs[index]
            val start = range.b
            val end = range.c
            // Each paragraph gets its own text and the span styles that Y0.h_2.b returns for its
            // range.
            val text = if (start != end) annotatedString.d.substring(start, end) else ""
            val spanStyles = Y0.h_2.b(annotatedString, start, end)
            val paragraphText = Y0.g_2(text, spanStyles, null, null)
            var paragraphStyle = range.a as Y0.x_2
            // If field b of the paragraph style matches Int.MIN_VALUE according to j1.k_2.a, it is
            // replaced by the default style's b, while the other eight fields are copied.
            if (j1.k_2.a(paragraphStyle.b, Int.MIN_VALUE)) {
                paragraphStyle = Y0.x_2(
                    paragraphStyle.a,
                    defaultStyle.b,
                    paragraphStyle.c,
                    paragraphStyle.d,
                    paragraphStyle.e,
                    paragraphStyle.f,
                    paragraphStyle.g,
                    paragraphStyle.h,
                    paragraphStyle.i
                )
            }
            val paragraphTextStyle = S_2(style.a, defaultStyle.a(paragraphStyle))
            val annotations = paragraphText.b()
            val allPlaceholders = secondary as List<*>
            val placeholdersInRange = ArrayList<Any?>(allPlaceholders.size)
            // A placeholder is kept when Y0.h_2.c reports a match between its range and the
            // paragraph range.
            for (placeholderIndex in 0 until allPlaceholders.size) {
                val element = allPlaceholders[placeholderIndex]
                val placeholder = element as Y0.e_2<*>
                if (Y0.h_2.c(start, end, placeholder.b, placeholder.c)) {
                    placeholdersInRange.add(element)
                }
            }
            val localPlaceholders = ArrayList<Y0.e_2<*>>(placeholdersInRange.size)
            for (placeholderIndex in 0 until placeholdersInRange.size) {
                val placeholder = placeholdersInRange[placeholderIndex] as Y0.e_2<*>
                val placeholderStart = placeholder.b
                val placeholderEnd = placeholder.c
                // A kept placeholder must lie entirely inside the paragraph, or construction
                // throws. Offsets become paragraph-relative: for paragraph 10..20, placeholder
                // 12..13 becomes 2..3.
                if (start > placeholderStart || placeholderEnd > end) {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
                localPlaceholders.add(Y0.e_2(placeholder.a, placeholderStart - start, placeholderEnd - start))
            }
            // Measurement uses the text style combined with the merged paragraph style, so
            // per-paragraph overrides take effect.
            val intrinsics = g1.c_2(text, paragraphTextStyle, annotations, localPlaceholders, fontFamilyResolver, density)
            infos.add(Y0.v_2(intrinsics, start, end))
        }
        holder = infos
    }

    /**
     * The queue persists under topic_operation_queue with "," between items; createQueue fills the
     * deque in extra.
     */
    constructor(sharedPreferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?) {
        extra = ArrayDeque<String>()
        primary = sharedPreferences
        secondary = "topic_operation_queue"
        tertiary = ","
        holder = executor
    }

    /**
     * Opens the preference file in private mode (0) and keeps one Editor in secondary for every
     * write, so all put methods share it. tertiary and extra start as empty JSON objects, and
     * getJsonString reads from extra.
     */
    constructor(context: Context) {
        tertiary = JSONObject()
        extra = JSONObject()
        JSONObject()
        holder = Ze.o_2()
        val sharedPreferences = context.getSharedPreferences("branch_referral_shared_pref", 0)
        primary = sharedPreferences
        secondary = sharedPreferences.edit()
    }

    /**
     * primary and secondary both receive the visitor: the forwarding overrides use primary, while
     * j() finishes through secondary.
     */
    constructor(visitor: d1_2?, outer: d1_2?, name: ih.f_2?, elements: ArrayList<*>?) {
        secondary = visitor
        tertiary = outer
        extra = name
        holder = elements
        primary = visitor
    }

    /**
     * Extends buildEventParams with event timing. The start is formatted from event.f directly and
     * the end from event.g as epoch millis, both with the UTC formatter in holder. The display
     * zone comes from the setting in tertiary, printed as its short standard-time name.
     */
    fun buildEventBundle(event: U7.h_2): Bundle {
        val itemId = event.a.toString()
        val bundle = buildEventParams(event.c, itemId)
        val dateFormat = holder as SimpleDateFormat
        bundle.putString("amp_event_start", dateFormat.format(event.f))
        bundle.putString("amp_event_end", dateFormat.format(Date(event.g)))
        bundle.putString("amp_display_timezone", Ri.c_2.F(tertiary as w5.d_2).getDisplayName(false, TimeZone.SHORT))
        bundle.putString("item_path", event.m_2)
        bundle.putString("amp_event_id", event.b.toString())
        return bundle
    }

    /**
     * Stamps the date and time at the moment of the call, with both formatters created per call in
     * the default locale and zone. Label is the event name passed through sanitizeLabel with a
     * 100-character limit, so "Play Now" becomes "PlayNow".
     */
    fun buildEventParams(eventName: String, itemId: String): Bundle {
        val dateFormat = SimpleDateFormat("dd/M/yyyy")
        val currentDate = dateFormat.format(Date())
        val dateLogLabelFormat = SimpleDateFormat("hh:mm:ss aa")
        val timeLogLabel = dateLogLabelFormat.format(Date())
        var bundle = buildBaseBundle()
        bundle.putString("Label", sanitizeLabel(100, eventName))
        bundle.putString("amp_item_id", itemId)
        bundle.putString("EventLoggedDate", currentDate)
        bundle.putString("EventLoggedTime", timeLogLabel)
        return bundle
    }

    /**
     * Common device fields for every analytics bundle. The version name is read from the package
     * manager on each call; device_model is filled from Build.BRAND and device_name from
     * Build.MODEL.
     */
    fun buildBaseBundle(): Bundle {
        val pInfo = (primary as Context).packageManager.getPackageInfo((primary as Context).packageName, 0)
        val version = pInfo.versionName
        val bundle = Bundle()
        bundle.putString("amp_device_id", (secondary as Ic.e_2).e)
        bundle.putString("device_model", Build.BRAND)
        bundle.putString("app_version", version)
        bundle.putString("app_name", O6.c_2.a)
        bundle.putString("device_name", Build.MODEL)
        bundle.putString("os_version", Build.VERSION.RELEASE)
        return bundle
    }

    /**
     * Event properties are turned into strings with toString and merged into the base bundle with
     * putAll. A property named like a base field, such as os_version, therefore overrides it. The
     * Action value, if present, is read back only for the debug log line.
     */
    fun logEvent(event: AnalyticsEvent) {
        var bundle = buildBaseBundle()
        val eventParams = event.properties()
        val eventParamsBundle = Bundle()
        for ((key, value) in eventParams) {
            eventParamsBundle.putString(key, value.toString())
        }
        bundle.putAll(eventParamsBundle)
        (extra as FirebaseAnalytics).logEvent(event.name, bundle)
        val eventName = event.name
        val action = bundle.getString("Action")
        lj.c_2.a.c("Log event name: $eventName, action:$action data:$bundle")
    }

    /** A screen or section event, logged like an AnalyticsEvent. */
    fun logEvent(item: ReportableItem) {
        // The name is read once when the wrapper is created, while the properties are fetched from
        // the item each time properties() is called.
        logEvent(object : AnalyticsEvent {
            override val name: String = item.getName()

            override fun properties(): Map<String, Any> = item.properties()
        })
    }

    /** The Firebase Analytics instance this manager logs to. */
    val firebaseAnalytics: FirebaseAnalytics
        get() = extra as FirebaseAnalytics

    /**
     * Logs screen_view with screen_name and screen_class on top of the base fields; a null
     * pageClass is stored as a null value.
     */
    fun logScreenView(pageTitle: String, pageClass: String?) {
        var bundle = buildBaseBundle()
        bundle.putString("screen_name", pageTitle)
        bundle.putString("screen_class", pageClass)
        (extra as FirebaseAnalytics).logEvent("screen_view", bundle)
    }

    /**
     * Parses the JSON into live-now entries and picks at most one event per entry. The pick is the
     * first event, in sorted order, that is running now, or else the predecessor of an event while
     * it is within three hours of its end. Missing or unparsable JSON and an empty entry list
     * return an empty list. Times are formatted through holder and parsed back with format, so
     * format must read what the formatter produces; a ParseException is not caught here.
     */
    suspend fun getLiveNowItems(json: String?, format: SimpleDateFormat): List<t7.d_2> {
        val liveNowData: t7.c_2? = if (json != null) {
            val serializer = (primary as na.p_2).e as h4.a_2
            // Only IllegalArgumentException and ClassCastException are turned into null, and both
            // are logged with the raw JSON.
            val parsed: Any? = try {
                val jsonFormat = serializer.a
                jsonFormat.b(json, na.i_2.E(t7.c_2.Companion.serializer()))
            } catch (e: IllegalArgumentException) {
                lj.c_2.a.f(e, "Invalid JSON string: $json")
                null
            } catch (e: ClassCastException) {
                lj.c_2.a.f(e, "Invalid JSON string: $json")
                null
            }
            parsed as t7.c_2?
        } else {
            null
        }
        if (liveNowData == null) {
            lj.c_2.a.c("LiveNowData is null (possible parsing error) or not events available")
            return emptyList()
        }
        val liveNowItems = liveNowData.a
        if (liveNowItems == null || liveNowItems.isEmpty()) {
            lj.c_2.a.c("LiveNowData is null (possible parsing error) or not events available")
            return emptyList()
        }
        val calendar = Calendar.getInstance()
        calendar.timeZone = Ri.c_2.F(secondary as w5.d_2)
        // now is the current instant; the zone set on the calendar does not change timeInMillis.
        val now = calendar.timeInMillis
        val results = ArrayList<t7.d_2>()
        // position is the entry's index in the parsed list and is stored in each result.
        liveNowItems.forEachIndexed { position, element ->
            val liveNowItem = element as t7.g_2
            val publishedItems = ArrayList<Item>()
            for (itemId in liveNowItem.b) {
                val item = (tertiary as K_2).a(itemId)
                // Items that are missing or unpublished are dropped before their events are
                // collected.
                val published = if (item == null || item.unpublished) null else item
                if (published != null) {
                    publishedItems.add(published)
                }
            }
            val events = ArrayList<Event>()
            for (item in publishedItems) {
                events.addAll((extra as app.data2.F_2).c(item.id))
            }
            // The order comes from C3.z_2(21); the scan below takes the first qualifying event in
            // this order.
            val sortedEvents = events.sortedWith(C3.z_2(21))
            var liveNow: t7.d_2? = null
            for ((index, event) in sortedEvents.withIndex()) {
                val dateStyle = Q6.l.o
                val formatter = holder as Q6.c_2
                // Comparisons use timeInMillis, so the Calendar zone set below does not affect the
                // outcome; the instant is fixed by how format parses the formatted text.
                val startDate = format.parse(formatter.a(dateStyle, event.startAtMillis, null))
                val timeZoneSetting = secondary as w5.d_2
                val start = if (startDate != null) {
                    Calendar.getInstance().also {
                        it.timeZone = Ri.c_2.F(timeZoneSetting)
                        it.timeInMillis = startDate.time
                    }
                } else {
                    null
                }
                // An event is live when start <= now <= end, with both ends inclusive.
                val isLive = if (start != null && now >= start.timeInMillis) {
                    val endDate = format.parse(formatter.a(dateStyle, event.endAtMillis, null))
                    val end = if (endDate != null) {
                        Calendar.getInstance().also {
                            it.timeZone = Ri.c_2.F(timeZoneSetting)
                            it.time = endDate
                        }
                    } else {
                        null
                    }
                    val inRange = if (end != null) {
                        now >= start.timeInMillis && now <= end.timeInMillis
                    } else {
                        null
                    }
                    inRange ?: false
                } else {
                    false
                }
                val candidate = if (isLive) {
                    t7.d_2(event.title, liveNowItem.a, event.imageUrl, liveNowItem.c, true, position)
                } else {
                    // For the first event getOrNull(-1) gives null, so that event can only qualify
                    // by being live.
                    val previous = sortedEvents.getOrNull(index - 1)
                    // the previous event stays shown for three hours after its end
                    val showPrevious = if (previous != null) {
                        val previousStartDate = format.parse(formatter.a(dateStyle, previous.startAtMillis, null))
                        val previousStart = if (previousStartDate != null) {
                            Calendar.getInstance().also {
                                it.timeZone = Ri.c_2.F(timeZoneSetting)
                                it.time = previousStartDate
                            }
                        } else {
                            null
                        }
                        val previousEndDate = format.parse(formatter.a(dateStyle, previous.endAtMillis, null))
                        val previousEnd = if (previousEndDate != null) {
                            Calendar.getInstance().also {
                                it.timeZone = Ri.c_2.F(timeZoneSetting)
                                it.time = previousEndDate
                                it.add(Calendar.HOUR, 3)
                            }
                        } else {
                            null
                        }
                        val currentStartDate = format.parse(formatter.a(dateStyle, event.startAtMillis, null))
                        val currentStart = if (currentStartDate != null) {
                            Calendar.getInstance().also {
                                it.timeZone = Ri.c_2.F(timeZoneSetting)
                                it.time = currentStartDate
                            }
                        } else {
                            null
                        }
                        val currentEndDate = format.parse(formatter.a(dateStyle, event.endAtMillis, null))
                        val currentEnd = if (currentEndDate != null) {
                            Calendar.getInstance().also {
                                it.timeZone = Ri.c_2.F(timeZoneSetting)
                                it.time = currentEndDate
                            }
                        } else {
                            null
                        }
                        val previousStartMillis = previousStart?.timeInMillis
                        val previousEndMillis = previousEnd?.timeInMillis
                        val currentStartMillis = currentStart?.timeInMillis
                        val currentEndMillis = currentEnd?.timeInMillis
                        // Example: a previous event from 18:00 to 20:00 gives a window ending
                        // 23:00. With the current event from 22:00 to 23:30 and now at 21:00, the
                        // current event is not live. But now lies in 18:00..23:00, the current
                        // event starts by 23:00 and now is before 23:30, so the previous event is
                        // returned with live false.
                        val inWindow = if (previousStartMillis != null && previousEndMillis != null &&
                            currentStartMillis != null && currentEndMillis != null
                        ) {
                            previousStartMillis <= now && now <= previousEndMillis &&
                                currentStartMillis <= previousEndMillis && now <= currentEndMillis
                        } else {
                            null
                        }
                        inWindow ?: false
                    } else {
                        false
                    }
                    // Uses the previous event's title and image, with live set to false.
                    if (showPrevious) {
                        t7.d_2(
                            sortedEvents[index - 1].title,
                            liveNowItem.a,
                            sortedEvents[index - 1].imageUrl,
                            liveNowItem.c,
                            false,
                            position
                        )
                    } else {
                        null
                    }
                }
                // The first candidate ends the scan for this entry; an entry without one adds
                // nothing to results.
                if (candidate != null) {
                    liveNow = candidate
                    break
                }
            }
            if (liveNow != null) {
                results.add(liveNow)
            }
        }
        // Results are reordered with Q0.I_2(4, C3.z_2(20)) before returning.
        return results.sortedWith(Q0.I_2(4, C3.z_2(20)))
    }

    /**
     * Fetches one page from primary and keeps events without an id, events not yet in tertiary
     * storage, and events whose c timestamp is strictly later than the stored b. Page numbers
     * start at 1; 0 or below throws before any request is made.
     */
    suspend fun loadChangedEventsPage(page: Int): p5.o_2 {
        if (page <= 0) {
            throw IllegalStateException("Page index should be greater than 0")
        }
        val result = (primary as h3.g_2).fetchEventsPage(page)
        val changed = ArrayList<Any?>()
        for (element in result.b) {
            val event = element as p5.c_2
            val id = event.a
            val include = if (id != null) {
                val stored = (tertiary as Be.a_2).getEvent(id)
                if (stored != null) {
                    val updatedAt = event.c
                    val storedUpdatedAt = stored.b
                    // Both values are parsed as ISO local date-times and compared as UTC instants.
                    // An update one second later is included, an equal timestamp is not, and an
                    // unparsable value on either side excludes the event.
                    runCatching {
                        LocalDateTime.parse(updatedAt).toInstant(kotlinx.datetime.TimeZone.UTC) >
                            LocalDateTime.parse(storedUpdatedAt).toInstant(kotlinx.datetime.TimeZone.UTC)
                    }.getOrDefault(false)
                } else {
                    true
                }
            } else {
                true
            }
            if (include) {
                changed.add(element)
            }
        }
        // The page result is rebuilt with only the changed events; updateEvents relies on this to
        // detect pages with no changes.
        return p5.o_2.a(result, changed)
    }

    /**
     * Builds a transport event from the slots and passes a task to the scheduler's executor.
     * transportName and transformer must be set, or a NullPointerException naming them is thrown
     * before anything is built. The payload is the transformer's result for event.a, cast to
     * ByteArray and paired with the encoding in tertiary. Priority is copied only when event.c is
     * present.
     */
    fun sendEvent(event: Ua.a_2, callback: Ua.g_2) {
        val registry = primary as Xa.j_2
        val transportName = secondary as String? ?: throw NullPointerException("Null transportName")
        val transformer = extra as Ua.e_2? ?: throw NullPointerException("Null transformer")
        val encoding = tertiary as Ua.c_2
        val runtime = holder as Xa.q_2
        // The destination is resolved from event.b through the registry in primary.
        val destination = registry.b(event.b)
        val builder = Xa.h_2()
        builder.f = HashMap<Any?, Any?>()
        builder.d = runtime.a.g()
        builder.e = runtime.b.g()
        builder.a = transportName
        builder.c = Xa.l(encoding, transformer.apply(event.a) as ByteArray)
        builder.b = null
        val priority = event.c
        if (priority != null) {
            builder.g = priority.a
        }
        val transportEvent = builder.b()
        val scheduler = runtime.c as cb.a_2
        val task = Z2.i_2(scheduler, destination, callback, transportEvent, 1)
        scheduler.b.execute(task)
    }

    /**
     * Returns 1000 when no retry interval has been stored.
     */
    fun getRetryInterval(): Int = (primary as SharedPreferences).getInt("bnc_retry_interval", 1000)

    /**
     * Missing keys read as "bnc_no_value" instead of null. Because putString2 with null removes
     * the key, a null written earlier also reads back as that marker.
     */
    fun getString2(str: String): String = (primary as SharedPreferences).getString(str, "bnc_no_value")!!

    /**
     * Unset keys read as false here and as 0 in getLong2.
     */
    fun getBoolean2(str: String): Boolean = (primary as SharedPreferences).getBoolean(str, false)

    fun getLong2(str: String): Long = (primary as SharedPreferences).getLong(str, 0L)

    /**
     * Writes through the single shared editor and persists asynchronously with apply(); the value
     * parameter comes before the key.
     */
    fun putLong2(value: Long, key: String) {
        (secondary as SharedPreferences.Editor).putLong(key, value).apply()
    }

    /**
     * A null value removes the key, which getString2 then reports as "bnc_no_value".
     */
    fun putString2(key: String, value: String?) {
        (secondary as SharedPreferences.Editor).putString(key, value).apply()
    }

    /**
     * An unset level means FULL. Any other stored string must be an exact constant name, or
     * valueOf throws IllegalArgumentException.
     */
    fun getAttributionLevel(): Ze.r_2 {
        val levelString = getString2("bnc_consumer_protection_attribution_level")
        val level = if (levelString == "bnc_no_value") {
            Ze.r_2.FULL
        } else {
            Ze.r_2.valueOf(levelString)
        }
        return level
    }

    fun setSessionParams(str: String?) {
        putString2("bnc_session_params", str)
    }

    fun setLinkClickId(linkClickId: String?) {
        putString2("bnc_link_click_id", linkClickId)
    }

    /**
     * Logs the referrer before storing it; null removes the stored value.
     */
    fun setInitialReferrer(initReferrerUri: String?) {
        Ze.n_2.f("setInitialReferrer $initReferrerUri")
        putString2("bnc_initial_referrer", initReferrerUri)
    }

    /**
     * An empty object is stored as the marker, so getReferringParams returns a fresh empty object
     * without parsing.
     */
    fun setReferringParams(referringParams: JSONObject) {
        if (referringParams.length() == 0) {
            putString2("bnc_referringUrlQueryParameters", "bnc_no_value")
        } else {
            putString2("bnc_referringUrlQueryParameters", referringParams.toString())
        }
    }

    /**
     * Returns an empty object for missing, empty or marker values, and also, after logging, for
     * stored text that is not valid JSON.
     */
    fun getReferringParams(): JSONObject {
        val storedParam = getString2("bnc_referringUrlQueryParameters")
        return if (TextUtils.isEmpty(storedParam) || "bnc_no_value" == storedParam) {
            JSONObject()
        } else {
            try {
                JSONObject(storedParam)
            } catch (e: JSONException) {
                Ze.n_2.g("Unable to get URL query parameters as string: $e")
                JSONObject()
            }
        }
    }

    /**
     * Runs only when the stored key differs from branchKey. It reads four link values, clears the
     * whole file, writes those four back and then stores the new key, so every other preference is
     * reset. The first putString2 applies the shared editor with the clear and the put both
     * pending. SharedPreferences performs clear() before the puts of the same batch, so the
     * restored values survive.
     */
    fun setBranchKey(branchKey: String?) {
        if (getString2("bnc_branch_key") != branchKey) {
            val sessionID = getString2("bnc_link_click_id")
            val link = getString2("bnc_link_click_identifier")
            val keyExternalIntent = getString2("bnc_app_link")
            val linkPushID = getString2("bnc_push_identifier")
            val editor = secondary as SharedPreferences.Editor
            editor.clear()
            setLinkClickId(sessionID)
            putString2("bnc_link_click_identifier", link)
            putString2("bnc_app_link", keyExternalIntent)
            putString2("bnc_push_identifier", linkPushID)
            editor.apply()
            putString2("bnc_branch_key", branchKey)
            // When Ze.f_2.g() returns an instance, its f collection is cleared and e.c() is
            // called; with none, only preferences change.
            if (Ze.f_2.g() != null) {
                Ze.f_2.g().f.clear()
                Ze.f_2.g().e.c()
            }
        }
    }

    /**
     * Falls back to bnc_identity_id when the token is empty or unset; that fallback may itself be
     * the marker.
     */
    fun getRandomizedBundleToken(): String {
        val randomizedBundleToken = getString2("bnc_randomized_bundle_token")
        return if (TextUtils.isEmpty(randomizedBundleToken) || randomizedBundleToken == "bnc_no_value") {
            getString2("bnc_identity_id")
        } else {
            randomizedBundleToken
        }
    }

    /**
     * Same fallback scheme, using bnc_device_fingerprint_id.
     */
    fun getRandomizedDeviceToken(): String {
        val randomizedBundleToken = getString2("bnc_randomized_device_token")
        return if (TextUtils.isEmpty(randomizedBundleToken) || randomizedBundleToken == "bnc_no_value") {
            getString2("bnc_device_fingerprint_id")
        } else {
            randomizedBundleToken
        }
    }

    /**
     * Reads from the JSON object in extra. A null key returns null; a missing key raises
     * JSONException, which is logged and turned into null.
     */
    fun getJsonString(str: String?): String? {
        if (str == null) return null
        return try {
            (extra as JSONObject).get(str).toString()
        } catch (e: JSONException) {
            Ze.n_2.a(e.message)
            null
        }
    }

    /**
     * Needs the instance built from a context, storage and formatter. Each event becomes one model
     * in input order, and blank strings become null, so the model sees either null or non-blank
     * text.
     */
    fun mapItemsToModels(list: List<t5.a_2>): ArrayList<H8.i_2> {
        val models = ArrayList<H8.i_2>(list.size)
        for (event in list) {
            val id = event.a
            val title = buildTitle(event)
            val displayTitle = if (title != null && !title.isBlank()) title else null
            val subtitle = event.f
            val displaySubtitle = if (subtitle != null && !subtitle.isBlank()) subtitle else null
            val formatter = secondary as E8.b_2
            val date = event.h
            // A null result means the date could not be formatted; the model is still added, with
            // a null date.
            val formattedDate = E8.b_2.a(formatter, date, E8.a_2.AXS, E8.a_2.SHORT_DATE_TIME)
            // The literal TBD is not reported; any other unformattable date is logged with the
            // event id.
            if (formattedDate == null && date != "TBD") {
                lj.c_2.a.f(GVInvalidEvent(event.a), "$date cannot be parsed.")
            }
            val detail = event.l
            val displayDetail = if (detail != null && !detail.isBlank()) detail else null
            var extraDetail = event.r
            if (extraDetail == null || extraDetail.isBlank()) {
                extraDetail = null
            }
            val storage = primary as Be.a_2
            // The setting is read from the storage's d for every event, although its key does not
            // depend on the event.
            val setting = (storage.d as w5.d_2).a(D8.b_2.f.d)
            val displaySetting = if (setting != null && !setting.isBlank()) setting else null
            models.add(H8.i_2(id, displayTitle, formattedDate, displaySubtitle, displayDetail, extraDetail, displaySetting))
        }
        return models
    }

    /**
     * This callback does nothing.
     */
    override fun i(drawable: Drawable?) {
    }

    /**
     * Ignores the drawable and rebinds the toolbar from the binding, the two D6 values and the
     * toolbar held in the first four slots.
     */
    override fun a0(drawable: Drawable?) {
        AEGToolbar.bindToolbar(primary as ViewToolbarBinding, secondary as D6.l, tertiary as D6.r_2, extra as AEGToolbar)
    }

    /**
     * Hides the header title and shows the drawable in the header image, using the binding held in
     * holder rather than primary.
     */
    override fun N(drawable: Drawable?) {
        val toolbar = holder as ViewToolbarBinding
        val headerTitle = toolbar.headerTitle
        headerTitle.visibility = View.GONE
        toolbar.headerImage.setImageDrawable(drawable)
    }

    /**
     * Creates the ViewModel on first read and caches it in holder, so the producers run only once.
     * It is registered under the ViewModelProvider default key built from the class name, so
     * another reader of the same store gets the same instance. Classes for which o() returns null
     * are rejected.
     */
    override val value: Any?
        get() {
            var viewModel = holder as ViewModel?
            if (viewModel == null) {
                val store = (secondary as () -> Any?).invoke() as ViewModelStore
                val factory = (tertiary as () -> Any?).invoke() as ViewModelProvider.Factory
                val extras = (extra as () -> Any?).invoke() as CreationExtras
                val provider = h3.q_2(store, factory, extras)
                val modelClass = primary as Bg.d_2
                val className = modelClass.o()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel = provider.u(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
                holder = viewModel
            }
            return viewModel
        }

    /**
     * True once the value getter has cached a ViewModel.
     */
    override fun isInitialized(): Boolean = (holder as ViewModel?) != null

    /**
     * Start offset of paragraph index: 0 for the first, otherwise the previous paragraph's end.
     * With ends [3, 5], index 1 starts at 3.
     */
    fun getOffset(index: Int): Int = if (index == 0) 0 else ((secondary as ArrayList<*>)[index - 1] as Number).toInt()

    /**
     * Returns the Bidi for paragraph i, computing it once and caching it; null means the paragraph
     * needs no reordering. Direction comes from the layout's paragraph direction, where -1 means
     * right to left. A Bidi with a single run is stored as null too, since one run needs no
     * reordering.
     */
    fun getBidi(i: Int): Bidi? {
        val computed = extra as BooleanArray
        val bidis = tertiary as ArrayList<Bidi?>
        if (computed[i]) {
            return bidis[i]
        }
        val paragraphEnds = secondary as ArrayList<Int>
        val start = if (i == 0) 0 else paragraphEnds[i - 1]
        val end = paragraphEnds[i]
        val length = end - start
        val cached = holder as CharArray?
        var buffer: CharArray? = if (cached == null || cached.size < length) CharArray(length) else cached
        val layout = primary as Layout
        TextUtils.getChars(layout.text, start, end, buffer, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(buffer, 0, length)) {
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getOffset(i))) == -1) {
                Bidi.DIRECTION_RIGHT_TO_LEFT
            } else {
                Bidi.DIRECTION_LEFT_TO_RIGHT
            }
            bidi = Bidi(buffer, 0, null, 0, length, flags)
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        bidis[i] = bidi
        computed[i] = true
        // a Bidi may keep the buffer, so it is not reused afterwards
        if (bidi != null) {
            val current = holder as CharArray?
            buffer = if (buffer === current) null else current
        }
        holder = buffer
        return bidi
    }

    // moves the offset back over trailing whitespace, but not before lineStart
    fun skipTrailingWhitespace(offset: Int, lineStart: Int): Int {
        var index = offset
        while (index > lineStart) {
            val char = (primary as Layout).text[index - 1]
            // Whitespace here means space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F
            // and U+3000; tab is not included. Example: text "ab  c" with offset 4 and lineStart 0
            // returns 2.
            val isWhitespace = char == ' ' || char == '\n' || char == '\u1680' ||
                (char >= '\u2000' && char <= '\u200a' && char != '\u2007') ||
                char == '\u205f' || char == '\u3000'
            if (!isWhitespace) {
                break
            }
            index--
        }
        return index
    }

    /**
     * The offset is capped at the end of the line that getLineForOffset finds for it. left chooses
     * the primary horizontal position, otherwise the secondary one.
     */
    fun getOffsetX(offset: Int, left: Boolean): Float {
        val lineForOffset = (primary as Layout).getLineForOffset(offset)

        val lineEnd = (primary as Layout).getLineEnd(lineForOffset)

        val max = offset.coerceAtMost(lineEnd)
        return if (left) (primary as Layout).getPrimaryHorizontal(max) else (primary as Layout).getSecondaryHorizontal(max)
    }

    /**
     * Maps an offset to a paragraph index by binary search over the end offsets. With ends [3, 5],
     * offset 1 gives 0 and offset 4 gives 1. Offset 3, an exact end, gives 1, the paragraph
     * starting there, or 0 with ltrAfterRtl set, the paragraph ending there.
     */
    fun findIndex(offset: Int, ltrAfterRtl: Boolean): Int {
        val paragraphEnds = secondary as ArrayList<Int>
        val myIndex = paragraphEnds.binarySearch(offset)
        val index = when {
            myIndex >= 0 -> myIndex + 1
            else -> -(myIndex + 1)
        }
        if (ltrAfterRtl && index > 0) {
            val previous = index - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return index
    }

    /**
     * Returns the x position for the caret at the text offset passed as line. It defers to
     * getOffsetX without rtl, away from a line boundary, or at the start or end of the text. At a
     * boundary it splits the visible part of the line into bidi runs, orders them visually, and
     * places the caret at a line edge or at the start or end of the neighbouring run.
     */
    fun getCursorX(line: Int, left: Boolean, rtl: Boolean): Float {
        if (!rtl) {
            return getOffsetX(line, left)
        }
        val layout = primary as Layout
        val lineIndex = Z0.s_2.c(layout, line, rtl)
        val lineStart = layout.getLineStart(lineIndex)
        val lineEnd = layout.getLineEnd(lineIndex)
        if (line != lineStart && line != lineEnd) {
            return getOffsetX(line, left)
        }
        if (line == 0 || line == layout.text.length) {
            return getOffsetX(line, left)
        }
        // rtl is passed as ltrAfterRtl, so an offset at a paragraph end resolves to the paragraph
        // it ends.
        val paragraphIndex = findIndex(line, rtl)
        var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getOffset(paragraphIndex))) == -1
        // Runs cover only the visible part of the line, with trailing whitespace excluded.
        val visibleEnd = skipTrailingWhitespace(lineEnd, lineStart)
        val paragraphStart = getOffset(paragraphIndex)
        val lineStartInParagraph = lineStart - paragraphStart
        val lineEndInParagraph = visibleEnd - paragraphStart
        val bidi = getBidi(paragraphIndex)
        // createLineBidi takes paragraph-relative offsets, hence the shift by paragraphStart; the
        // run offsets are shifted back by lineStart below.
        val lineBidi = bidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            val runs = Array(runCount) { run ->
                val start = lineBidi.getRunStart(run) + lineStart
                val end = lineBidi.getRunLimit(run) + lineStart
                // Odd embedding levels are right to left, following the Unicode bidi levels that
                // Bidi reports.
                val isRunRtl = lineBidi.getRunLevel(run) % 2 == 1
                Z0.l(start, isRunRtl, end)
            }
            val levelCount = lineBidi.runCount
            val levels = ByteArray(levelCount)
            for (run in 0 until levelCount) {
                levels[run] = lineBidi.getRunLevel(run).toByte()
            }
            // reorderVisually puts runs into visual left-to-right order using the levels, so index
            // 0 is the leftmost run.
            Bidi.reorderVisually(levels, 0, runs, 0, runCount)
            // At the line start the run beginning at the offset is used; at the line end, below,
            // the run ending at it is used.
            if (line == lineStart) {
                val index = runs.indexOfFirst { it.a == line }
                val run = runs[index]
                // The flag flips when placing on the left or when it already matches the run's
                // direction. A right-to-left result at the leftmost run snaps to the line's left
                // edge, and a left-to-right result at the rightmost run snaps to the right edge.
                // Otherwise the caret goes to the start of the visual neighbour on that side.
                if (left || isRtl == run.c) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout.getLineLeft(lineIndex)
                }
                if (index == runCount - 1 && !isRtl) {
                    return layout.getLineRight(lineIndex)
                }
                if (isRtl) {
                    return layout.getPrimaryHorizontal(runs[index - 1].a)
                }
                return layout.getPrimaryHorizontal(runs[index + 1].a)
            }
            var offset = line
            // An offset past the visible end, inside trailing whitespace, is moved back so it
            // matches a run end.
            if (offset > visibleEnd) {
                offset = skipTrailingWhitespace(offset, lineStart)
            }
            val index = runs.indexOfFirst { it.b == offset }
            val run = runs[index]
            // At the line end the flip rule is reversed: the flag flips only when placing on the
            // right and it differs from the run's direction.
            if (!left && isRtl != run.c) {
                isRtl = !isRtl
            }
            if (index == 0 && isRtl) {
                return layout.getLineLeft(lineIndex)
            }
            if (index == runCount - 1 && !isRtl) {
                return layout.getLineRight(lineIndex)
            }
            if (isRtl) {
                return layout.getPrimaryHorizontal(runs[index - 1].b)
            }
            return layout.getPrimaryHorizontal(runs[index + 1].b)
        }
        // A line with no Bidi, or with a single run, uses the direction of its first character to
        // pick the left or right edge.
        val rtlCharAt = layout.isRtlCharAt(lineStart)
        if (left || isRtl == rtlCharAt) {
            isRtl = !isRtl
        }
        // Example: at a line start with left false, a left-to-right paragraph and a left-to-right
        // first character, isRtl flips to true and the caret goes to getLineLeft.
        return if (if (line == lineStart) isRtl else !isRtl) layout.getLineLeft(lineIndex) else layout.getLineRight(lineIndex)
    }

    /**
     * Reads the first lazy made by the annotated-string constructor, computing it on the first
     * call.
     */
    override fun a(): Float = ((tertiary as Lazy<*>).value as Number).toFloat()

    /**
     * Same for the second lazy, stored in extra.
     */
    override fun d(): Float = ((extra as Lazy<*>).value as Number).toFloat()

    /**
     * True as soon as any paragraph's measurement reports c(); the scan stops at the first such
     * paragraph.
     */
    override fun c(): Boolean {
        val infos = holder as ArrayList<*>
        var stale = false
        for (index in 0 until infos.size) {
            if ((infos[index] as Y0.v_2).a.c()) {
                stale = true
                break
            }
        }
        return stale
    }

    /**
     * Lets the secondary visitor finish first, then stores a value wrapped from holder's element
     * under the name in the outer visitor's map. holder must contain exactly one element, because
     * single() throws otherwise. A repeated name replaces the earlier entry.
     */
    override fun j() {
        (secondary as d1_2).j()
        val value = nh.a_2((holder as ArrayList<*>).single() as Lg.b_2)
        val name = extra as ih.f_2
        ((tertiary as d1_2).e as HashMap<Any?, Any?>).put(name, value)
    }

    /**
     * Forwards to the visitor in primary and returns its result, as do n, while m, o and v forward
     * without a result.
     */
    override fun k(name: ih.f_2?): bh.o_2? {
        return (primary as d1_2).k(name)
    }

    override fun m(name: ih.f_2?, value: Any?) {
        (primary as d1_2).m(name, value)
    }

    override fun n(classId: ih.b_2?, name: ih.f_2?): bh.n_2? {
        return (primary as d1_2).n(classId, name)
    }

    override fun o(name: ih.f_2?, enumClassId: ih.b_2?, entryName: ih.f_2?) {
        (primary as d1_2).o(name, enumClassId, entryName)
    }

    override fun v(name: ih.f_2?, value: nh.f_2?) {
        (primary as d1_2).v(name, value)
    }
}
