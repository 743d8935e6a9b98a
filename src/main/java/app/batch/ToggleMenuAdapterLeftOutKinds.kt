// Kinds of ToggleMenuAdapter moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.batch
import actions.DefaultAction
import app.schedule2.ScheduleShareController
import build.AppBuild
import config.DomainProperties
import device.DeviceInfoFactory
import deviceinfo.DeviceInfo
import domain.DomainSettingsRepository
import handlers.ActionHandler
import host.HostReference
import jobs.DelayTask
import jobs.PollingTask
import jobs.RefreshTask
import jsonsupport.JsonProvider
import lists.ValueListState
import menu.ToggleMenuLoader
import navargs.ItemNavigationArgs
import purchase.ItemBuyDialogState
import settings.SettingsHolder
import storage.KeyValueStore
import sync.SyncTask
import zoom.ZoomableImageController
import com.synotec.core.cms.exceptions.AegInvalidPropertyException
import com.synotec.core.features.navigation.types.GeoPosition
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.review.InAppReviewFragment
import com.google.android.gms.internal.measurement.Z1_2
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.SerializationException

/**
 * Dispatches on kind to unrelated computations, each of which casts the adapter's payload to the
 * type that kind expects, so a payload of another type throws ClassCastException. Kinds 5, 8, 13
 * and 22 to 26, negative kinds and kinds above 28 have no branch of their own and fall to the else
 * branch at the end.
 */
private fun ToggleMenuAdapter.leftOutKinds(kind: Int): Any? = when (kind) {
            0 -> {
                // Kind 0 returns the values that are not in the excluded list, keeping their order
                // and any duplicates. For example, values [a, b, a, c] with excluded [b] gives [a,
                // a, c]. Both lists sit behind Lazy, so each is computed on first access and
                // reused afterwards.
                val state = payload as ValueListState
                val values = (state.values as Lazy<List<String>>).value
                values.filter { !(state.excludedValues as Lazy<List<String>>).value.contains(it) }
            }
            1 -> {
                // Kind 1 returns a new list: the h elements reached through registry.j, followed
                // by those reached through registry.m_2.
                val group = payload as B5.e_2
                val registry = group.f
                (registry.j as B5.e_2).h + (registry.m_2 as B5.B_2).h
            }
            2 -> {
                // Kind 2 joins many collections reached through the registry into one list. The
                // order of the + steps sets the order of the result, and duplicates are kept. Each
                // + builds a new list, so none of the source collections is changed.
                val group = payload as B5.e_2
                val registry = group.f
                val nestedRegistry = registry.l as B5.g_2
                val list = (registry.n as B5.e_2).h + (nestedRegistry.h as CopyOnWriteArrayList<*>)
                val mainSet = registry.m_2 as B5.B_2
                val list1 = list + mainSet.k + mainSet.n + mainSet.j
                val secondarySet = registry.i as B5.v_2
                val list2 = list1 + secondarySet.h + mainSet.o
                val extraSet = registry.h as B5.s_2
                val list3 = list2 + extraSet.i + secondarySet.j + mainSet.m_2 + mainSet.i + extraSet.h +
                    secondarySet.i + mainSet.l + (registry.j as B5.e_2).h +
                    (nestedRegistry.n as CopyOnWriteArrayList<*>) + extraSet.k
                val auxSet = registry.k as v5.m
                val list4 = list3 + auxSet.i + (nestedRegistry.g as CopyOnWriteArrayList<*>)
                val otherSet = registry.g as B5.l
                list4 + otherSet.k + mainSet.h + (nestedRegistry.f as CopyOnWriteArrayList<*>) +
                    (registry.f as B5.e_2).h + otherSet.l + (nestedRegistry.i as CopyOnWriteArrayList<*>) +
                    (nestedRegistry.j as CopyOnWriteArrayList<*>) + (nestedRegistry.l as CopyOnWriteArrayList<*>) +
                    otherSet.h + mainSet.g + (nestedRegistry.m_2 as CopyOnWriteArrayList<*>) + otherSet.j +
                    extraSet.l + (nestedRegistry.k as CopyOnWriteArrayList<*>) + otherSet.i + auxSet.h +
                    secondarySet.k + extraSet.j
            }
            3 -> Ha.b_2.F(payload as hg.k_2)
            4 -> {
                // Kind 4 sizes a strong memory cache as a share of the app's heap class: 20%
                // normally and 15% on a low-RAM device. If the ActivityManager lookup throws, the
                // 20% default stays.
                val context = (payload as h3.q_2).e as Context
                var percent = 0.2
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakMemoryCache = L3.g_2(0)
                // The 256 MB default is used if reading the memory class throws. Otherwise, apps
                // that request a large heap get largeMemoryClass and all others get memoryClass.
                var memoryClassMegabytes = 256
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)!!
                    // 0x100000 is the large heap application flag
                    memoryClassMegabytes = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // The multiply is done in Long, so a large memory class cannot overflow Int. For
                // example, 256 MB at 0.2 gives 0.2 × 268435456 = 53687091.2, truncated to 53687091
                // bytes. A 128 MB low-RAM device at 0.15 gives 20132659 bytes.
                val maxSize = (percent * (memoryClassMegabytes * 1048576L)).toLong()
                // Only a positive size builds Z1_2 with that byte limit. A zero result, such as a
                // memory class of 0, takes the A.x_2(23, …) branch instead. Both choices share the
                // same weak cache, which is also passed to L3.d_2.
                val strongMemoryCache: L3.h_2 =
                    if (maxSize > 0L) Z1_2(maxSize, weakMemoryCache) else A.x_2(23, weakMemoryCache)
                L3.d_2(strongMemoryCache, weakMemoryCache)
            }
            6 -> {
                // Kind 6 decodes an image in stages: a bounds-only decode, an optional EXIF
                // orientation read, choice of config and sampling, a full decode, and then a
                // redraw if the image must be flipped or rotated. Whenever safeSource.e is
                // non-null after a stage that reads through it, that exception is thrown.
                val options = BitmapFactory.Options()
                val decoder = payload as F3.e_2
                val source = decoder.a.source()
                val safeSource = F3.b_2(source, 0)
                val bufferedSource = wi.b_2.c(safeSource)
                // Read only the bounds first
                options.inJustDecodeBounds = true
                val peekedSource = bufferedSource.o()
                BitmapFactory.decodeStream(wi.i_2(peekedSource, 1), null, options)
                (safeSource.e as Exception?)?.let { throw it }
                options.inJustDecodeBounds = false
                val outMimeType = options.outMimeType
                // When decoder.d.a is 0, EXIF is read only for JPEG, WebP, HEIC and HEIF MIME
                // types, and never when the MIME type is null. Any other value reads EXIF for
                // every image.
                val readsExif = when (decoder.d.a) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" || outMimeType == "image/heic" ||
                        outMimeType == "image/heif")
                    else -> true
                }
                val exifData = if (readsExif) {
                    val exifSource = bufferedSource.o()
                    val exifInterface = e2.g_2(F3.n_2(wi.i_2(exifSource, 1), 0))
                    val orientation = exifInterface.c()
                    // These are the standard EXIF orientation codes. Codes 2, 4, 5 and 7 are
                    // mirrored, and the rotation map gives 3 and 4 → 180, 5 and 8 → 270, 6 and 7 →
                    // 90. For example, code 7 yields a flip plus a 90° turn, and code 1 yields
                    // neither.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exifInterface.c()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    F3.m(rotationDegrees, isFlipped)
                } else {
                    F3.m.c
                }
                (safeSource.e as Exception?)?.let { throw it }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val imageOptions = decoder.b
                // A color space is applied only on API 26 or later, and only when the options hold
                // a non-null one.
                if (sdkInt >= 26) {
                    val colorSpaceKey = Q3.j_2.d
                    if ((C3.q_2.e(imageOptions, colorSpaceKey) as ColorSpace?) != null) {
                        Aa.O_2.m(options, C3.q_2.e(imageOptions, colorSpaceKey) as ColorSpace)
                    }
                }
                options.inPremultiplied = C3.q_2.e(imageOptions, Q3.j_2.e) as Boolean
                var config = C3.q_2.e(imageOptions, Q3.j_2.c) as Bitmap.Config?
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                // Transformed bitmaps are redrawn, so they need a software config
                if ((isFlipped || rotationDegrees > 0) && (config == null || a.a_2.x(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When the option under Q3.j_2.i is set, ARGB_8888 JPEGs are decoded as RGB_565.
                // That format uses 2 bytes per pixel instead of 4, and JPEG has no alpha channel
                // to lose.
                if (C3.q_2.e(imageOptions, Q3.j_2.i) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // If the bounds pass reported RGBA_F16, that config is kept unless HARDWARE was
                // requested. Otherwise the config chosen above is used.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
                val width = options.outWidth
                val height = options.outHeight
                // If the bounds pass did not report a positive size, no sampling or scaling is set
                // up and the image decodes at full size.
                if (width > 0 && height > 0) {
                    // For a 90° or 270° rotation, width and height are swapped so the target is
                    // compared with the upright image. For example, a 4000×3000 photo with EXIF
                    // code 6 is measured as 3000×4000.
                    val srcWidth =
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            height
                        } else {
                            width
                        }
                    val srcHeight =
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            width
                        } else {
                            height
                        }
                    val sizeLimit = C3.q_2.e(imageOptions, Q3.i_2.a) as R3.h_2
                    val scale = imageOptions.c
                    // Target width and height packed into the high and low 32 bits
                    val packedSize = Ib.a_2.n(srcWidth, srcHeight, imageOptions.b, scale, sizeLimit)
                    // The target size is unpacked from the two halves of the Long. For example,
                    // 0x00000320_00000258 gives 800 × 600.
                    val dstWidth = (packedSize shr 32).toInt()
                    val dstHeight = (packedSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two, because
                    // BitmapFactory samples in powers of two. For example, 4000×3000 into
                    // 1000×1000 gives ratios 4 and 3, which become 4 and 2. FILL then takes 2 and
                    // FIT takes 4.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize =
                        when (scale) {
                            R3.g_2.FILL -> min(widthSampleSize, heightSampleSize)
                            R3.g_2.FIT -> max(widthSampleSize, heightSampleSize)
                        }
                    // If the target is larger than the source, the ratio is 0 and highestOneBit
                    // returns 0. The sample size is then clamped to 1, meaning no subsampling.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampleSizeValue = sampleSize.toDouble()
                    // Each multiplier is the scale still needed after sampling. In the example
                    // above, FIT with sample 4 gives 1000/1000 = 1.0 and 1000/750 ≈ 1.33, and the
                    // minimum is 1.0. FILL with sample 2 gives 0.5 and ≈0.67, and the maximum is
                    // ≈0.67.
                    val widthMultiplier = dstWidth / (srcWidth / sampleSizeValue)
                    val heightMultiplier = dstHeight / (srcHeight / sampleSizeValue)
                    var scaleFactor =
                        when (scale) {
                            R3.g_2.FILL -> max(widthMultiplier, heightMultiplier)
                            R3.g_2.FIT -> min(widthMultiplier, heightMultiplier)
                        }
                    // With INEXACT, any enlargement is capped at 1.0, so a small image is never
                    // scaled up.
                    if (imageOptions.d == R3.d_2.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isUnscaled = scaleFactor == 1.0
                    options.inScaled = !isUnscaled
                    // BitmapFactory scales by inTargetDensity / inDensity. The value that stays at
                    // Int.MAX_VALUE keeps the ratio precise. For example, a factor of 0.67 sets
                    // inDensity to MAX and inTargetDensity to about 0.67 × MAX.
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = xg.a_2.S(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = xg.a_2.S(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // This full decode is the last read, and use closes bufferedSource afterwards even
                // if decoding throws.
                var bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(wi.i_2(it, 1), null, options)
                }
                (safeSource.e as Exception?)?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = imageOptions.a
                // The bitmap density is set to the display density so that the BitmapDrawable
                // built from the same resources draws it without rescaling it again.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // The flip and then the rotation are applied about the bitmap's center. mapRect
                // finds where the bounds end up, and the translate moves them back to the origin.
                // For example, 400×300 turned 90° maps to left 50, top −50, so it shifts by (−50,
                // 50) into a 300×400 bitmap.
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f

                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }

                    val rectF = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rectF)
                    if (rectF.left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-rectF.left, -rectF.top)
                    }
                    val transformedBitmap =
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            // A bitmap with no config is redrawn into ARGB_8888.
                            Bitmap.createBitmap(bitmap.height, bitmap.width,
                                bitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(bitmap.width, bitmap.height,
                                bitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                    Canvas(transformedBitmap).drawBitmap(bitmap, matrix, F3.p_2.a)
                    // The source bitmap is recycled once it has been drawn, so only the
                    // transformed copy may be used after this point.
                    bitmap.recycle()
                    bitmap = transformedBitmap
                }
                val drawable = C3.q_2.c(BitmapDrawable(context.resources, bitmap))
                // The flag is true when the decoded image was subsampled or density-scaled,
                // meaning it is smaller or larger than its encoded size.
                F3.i_2(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            7 -> {
                // Kind 7 calls Ri.c_2.I only when the host is non-null. The kind returns Unit
                // either way.
                val host = (payload as HostReference).host as androidx.fragment.app.N_2?
                if (host != null) {
                    Ri.c_2.I(host)
                }
                Unit
            }
            9 -> {
                val object_ = payload as ToggleMenuLoader
                // Kinds 9, 14, 15, 16, 17 and 27 all cancel the job and then clear the field.
                // Repeating the call finds null and does nothing.
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            // Kind 10 returns the number of items, which is 0 for an empty list.
            10 -> (payload as ItemBuyDialogState).items.size
            11 -> (payload as C3.x_2).a.d.value as G3.i_2
            12 -> {
                (payload as ActionHandler).handle(DefaultAction)
                Unit
            }
            14 -> {
                val object_ = payload as RefreshTask
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            15 -> {
                val object_ = payload as PollingTask
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            16 -> {
                val object_ = payload as DelayTask
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            17 -> {
                val object_ = payload as SyncTask
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            18 -> {
                // requireContext throws if the fragment is not attached. The application context
                // is preferred, and the fragment's context is used only when that is null.
                val context = (payload as InAppReviewFragment).requireContext()
                val applicationContext = context.applicationContext
                Hc.d_2(Hc.g_2(applicationContext ?: context))
            }
            // Kind 19 returns one fiftieth of the image view's maximum scale. For example,
            // maxScale 5.0 gives 0.1.
            19 -> (payload as ZoomableImageController).imageView.maxScale / 50.0f
            20 -> {
                // Kind 20 reads a string-list domain setting stored as JSON and lowercases each
                // entry with Locale.ROOT, so the result does not depend on the device locale. For
                // example, a stored list of "Foo" and "BAR" gives [foo, bar]. A missing, blank or
                // unparseable value gives an empty list.
                val repository = (payload as SettingsHolder).repository as DomainSettingsRepository
                val store = repository.store as KeyValueStore
                val property = DomainProperties.stringListProperty
                val jsonProvider = repository.jsonProvider as JsonProvider
                val parsed = try {
                    // A blank stored string is treated the same as a missing one.
                    val value = store.getString(property.key)?.takeIf { !it.isBlank() }
                    if (value == null) {
                        null
                    } else {
                        try {
                            jsonProvider.json.b(value, na.i_2.E(ri.d_2(ri.q0_2.a, 0)))
                        } catch (e: IllegalArgumentException) {
                            lj.c_2.a.f(e, "Invalid JSON string: $value")
                            null
                        } catch (e: ClassCastException) {
                            lj.c_2.a.f(e, "Invalid JSON string: $value")
                            null
                        }
                    }
                } catch (e: SerializationException) {
                    lj.c_2.a.e(AegInvalidPropertyException("Domain Setting " + property.key +
                        " JSON is invalid. JSON value: " + store.getString(property.key)))
                    null
                }
                (parsed as List<String>?)?.map { it.lowercase(Locale.ROOT) } ?: emptyList<String>()
            }
            21 -> {
                // Kind 21 rebuilds ItemNavigationArgs from the saved state. The keys item,
                // navigationType, navigationParams and latLng must all be present, or
                // IllegalArgumentException is thrown. Each type must be Parcelable or
                // Serializable, or UnsupportedOperationException is thrown.
                val savedStateHandle = payload as SavedStateHandle
                if (!savedStateHandle.contains("item")) {
                    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(Item::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    throw UnsupportedOperationException(Item::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The item must be non-null as well as present.
                val item = savedStateHandle.get<Item>("item")
                    ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value")
                if (!savedStateHandle.contains("navigationType")) {
                    throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    throw UnsupportedOperationException(NavigationType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                val navigationType = savedStateHandle.get<NavigationType>("navigationType")
                    ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value")
                if (!savedStateHandle.contains("navigationParams")) {
                    throw IllegalArgumentException("Required argument \"navigationParams\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    throw UnsupportedOperationException(NavigationParams::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // navigationParams must be present as a key, but its value may be null.
                val navigationParams = savedStateHandle.get<NavigationParams>("navigationParams")
                // showOverlay is optional and defaults to false. If it is present, it must not
                // hold null.
                val showOverlay: Boolean =
                    if (savedStateHandle.contains("showOverlay")) {
                        savedStateHandle.get<Boolean>("showOverlay")
                            ?: throw IllegalArgumentException("Argument \"showOverlay\" of type boolean does not support null values")
                    } else {
                        false
                    }
                if (!savedStateHandle.contains("latLng")) {
                    throw IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(GeoPosition::class.java) &&
                    !Serializable::class.java.isAssignableFrom(GeoPosition::class.java)) {
                    throw UnsupportedOperationException(GeoPosition::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value stored under latLng becomes the position argument and may be null.
                val position = savedStateHandle.get<GeoPosition>("latLng")
                ItemNavigationArgs(item, navigationType, navigationParams, position, showOverlay)
            }
            27 -> {
                val object_ = payload as ScheduleShareController
                object_.job?.cancel(null)
                object_.job = null
                Unit
            }
            28 -> (((payload as kotlin.jvm.internal.A_2).d as Fe.v_2).d("id") as He.c_2).d
            else -> {
                // Every kind without its own branch ends here. It builds device info from the app
                // version string and the device name, which joins Build.BRAND and Build.MODEL with
                // one space.
                val client = (payload as DeviceInfoFactory).client
                val version = AppBuild.version.toString()
                val deviceName = "${Build.BRAND} ${Build.MODEL}"
                DeviceInfo("", version, deviceName)
            }
}
