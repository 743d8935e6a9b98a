package app.schedule.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.data2.ContentDatabase
import app.favorites.FavoritesRepository
import app.presents.AppInfo
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.synotec.presents.data.model.Event
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.core.ui.searchBar.DownloadScheduleButton
import com.synotec.source.databinding.BottomSheetScheduleDownloadBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.search.ItemSearch

/**
 * The schedule screens' share feature (callers also name it share.ScheduleShareHelper and
 * sharing.ScheduleShareController): the download button beside the search bar opens a bottom sheet
 * with one chip per day of the user's own schedule (the events of the favourited items, read
 * from the content database); the chosen day is drawn as an image under the description
 * typed in the sheet and previewed there, and tapping the preview shares it through the system
 * share sheet. One per activity.
 */
class ScheduleDataSource(
    private val contentDatabase: ContentDatabase,
    private val favoritesRepository: FavoritesRepository,
    val analytics: AnalyticsManager,
) {
    /** The sheet's screen: "ScheduleShareSelection" while a day is chosen, "ScheduleSharePreview" once its image shows. */
    var screen = "ScheduleShareSelection"

    /** Whether a preview was shown since the sheet opened. */
    var previewShown = false

    /** The title and item id of the schedule the sheet shares (analytics label and value); null while closed. */
    var eventName: String? = null
    var eventId: String? = null

    /** Set once an image of the schedule went to the share sheet. */
    var shareCompleted = false

    /** Where the sheet's analytics events go. */
    val eventBus = ScheduleShareEventBus(analytics)

    private var dialog: BottomSheetDialog? = null

    /** Shows [button] when [visible] (the search bar is shown); a tap opens the share sheet for [item]. */
    fun bind(item: Item, button: DownloadScheduleButton, visible: Boolean) {
        button.isVisible = visible
        button.setOnClickListener {
            val scope = button.findViewTreeLifecycleOwner()?.lifecycleScope ?: return@setOnClickListener
            scope.launch { open(button.context, item, scope) }
        }
    }

    /** Opens the sheet for the user's schedule of [item] (shares run in [scope]); with nothing in it, says so instead. */
    suspend fun open(context: Context, item: Item, scope: CoroutineScope) {
        val favoriteIds = favoritesRepository.favoritesFlow().first().map { it.itemId }.toSet()
        val days = favoriteIds.flatMap { contentDatabase.loadEvents(it) }
            .sortedBy { it.startAtMillis }
            .groupBy { DAY_FORMAT.format(it.startAtMillis) }
        if (days.isEmpty()) {
            Toast.makeText(context, R.string.schedule_share_no_schedule, Toast.LENGTH_SHORT).show()
            return
        }
        close()
        eventName = item.title
        eventId = item.id.toString()
        screen = "ScheduleShareSelection"
        previewShown = false
        shareCompleted = false
        val binding = BottomSheetScheduleDownloadBinding.inflate(LayoutInflater.from(context))
        binding.chipGroupWeekends.isVisible = false
        val dayNames = days.keys.toList()
        // Chip ids are the days' positions, so a checked id indexes dayNames.
        dayNames.forEachIndexed { index, day ->
            binding.chipGroupDays.addView(Chip(context).apply { id = index; text = day; isCheckable = true })
        }
        // The preview follows the checked day and the description typed above it.
        fun preview() {
            val day = dayNames.getOrNull(binding.chipGroupDays.checkedChipId) ?: return
            showPreview(render(item.title, day, binding.editTextDescription.text?.toString().orEmpty(), days.getValue(day)), binding, scope)
        }
        binding.chipGroupDays.setOnCheckedStateChangeListener { _, _ -> preview() }
        binding.editTextDescription.doAfterTextChanged { preview() }
        binding.chipGroupDays.check(0)
        dialog = BottomSheetDialog(context).apply {
            setContentView(binding.root)
            setOnDismissListener { if (dialog === this) dialog = null }
            show()
        }
        eventBus.send(ScheduleShareEvent("ScheduleShareOpened", eventName, eventId))
    }

    /** Shows [bitmap] as the sheet's preview; a tap on it shares the image (in [scope]). */
    fun showPreview(bitmap: Bitmap, binding: BottomSheetScheduleDownloadBinding, scope: CoroutineScope) {
        binding.scheduleImage.setImage(ImageSource.bitmap(bitmap))
        binding.scheduleImage.setOnClickListener { view -> scope.launch { share(view.context, bitmap) } }
        screen = "ScheduleSharePreview"
        previewShown = true
    }

    /**
     * Writes [bitmap] to the app's images/shared_image.png and hands it to the system share sheet
     * (through the app's FileProvider); the share is logged even when the file could not be written.
     */
    suspend fun share(context: Context, bitmap: Bitmap) {
        val uri = withContext(Dispatchers.IO) {
            try {
                val directory = File(context.filesDir, "images").apply { mkdirs() }
                val file = File(directory, "shared_image.png")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                FileProvider.getUriForFile(context, AppInfo.applicationId + ".provider", file)
            } catch (e: IOException) {
                Timber.e(e, "Could not write the schedule image for sharing")
                null
            }
        }
        val builder = ShareCompat.IntentBuilder(context).setType("image/png")
        if (uri != null) builder.addStream(uri)
        val intent = builder.intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        shareCompleted = true
        eventBus.send(ScheduleShareEvent("ScheduleShareShared", eventName, eventId))
    }

    /** Closes the sheet, if open. */
    fun close() {
        dialog?.let { dialog = null; it.dismiss() }
    }

    /** The day's schedule as an image: the schedule's title, the day, the description, then one line per event. */
    private fun render(title: String, day: String, description: String, events: List<Event>): Bitmap {
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 56f; typeface = Typeface.DEFAULT_BOLD; color = Color.BLACK }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 40f; color = Color.DKGRAY }
        val header = listOf(title, day) + description.lines().filter { it.isNotBlank() }
        val lines = events.map { event ->
            val time = TIME_FORMAT.format(event.startAtMillis) + "–" + TIME_FORMAT.format(event.endAtMillis)
            val stage = event.location?.title?.let { "  ($it)" }.orEmpty()
            "$time  ${event.title ?: event.name}$stage"
        }
        val bitmap = Bitmap.createBitmap(WIDTH, PADDING * 2 + (header.size + 1 + lines.size) * LINE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        var y = PADDING + LINE
        header.forEachIndexed { index, text ->
            canvas.drawText(text, PADDING.toFloat(), y.toFloat(), if (index == 0) titlePaint else textPaint)
            y += LINE
        }
        y += LINE
        lines.forEach { canvas.drawText(it, PADDING.toFloat(), y.toFloat(), textPaint); y += LINE }
        return bitmap
    }

    private companion object {
        const val WIDTH = 1080
        const val PADDING = 48
        const val LINE = 64
        val DAY_FORMAT = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault())
        val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    // r12app3: the schedule screens' download button (ClickDispatcher kinds 6 and 11)
    /**
     * Opens the sheet for the schedule [config] shows (in [scope]); the weekend bar's [eventGroup]
     * chip is checked first when the sheet has a day of that name.
     */
    fun share(context: Context, config: reminder.calendar.ScheduleConfig, scope: CoroutineScope, eventGroup: model.EventGroup?) {
        scope.launch {
            open(context, config.item, scope)
            val name = eventGroup?.name ?: return@launch
            val group = (dialog?.findViewById<android.view.View>(R.id.chip_group_days) as? com.google.android.material.chip.ChipGroup) ?: return@launch
            (0 until group.childCount).map { group.getChildAt(it) as Chip }.firstOrNull { it.text == name }?.let { group.check(it.id) }
        }
    }

    /** The search bar's matching, for DispatchLambda kind 13 (r13disp). */
    val itemSearch = ItemSearch()
}

/** The share sheet's controller, as the sheet's helpers and ActionClickListener name it. */
typealias ScheduleShareController = ScheduleDataSource
