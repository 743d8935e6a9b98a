// Kinds of ActionClickListener moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.listeners
import bi.e_2
import Lh.o_2
import Lh.v_2
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import app.player.YoutubeFragment
import app.presents.ImageFileNames
import app.presents.SaveImageCoroutine
import app.schedule.share.ScheduleShareController
import app.schedule.share.ScheduleShareEvent
import Uh.E_2
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

private fun ActionClickListener.leftOutKinds(kind: Int): Any? = when (kind) {
            0 -> {
                e as String
                f as ScheduleScreen
                g as YoutubeFragment
                // The link opens at the player's current seek bar progress via the "#t=" fragment.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://www.youtube.com/watch?v=" + e +
                            "#t=" +
                            f.youtubePlayerView.seekBar.progress
                ))
                try {
                    f.playerContainer.context.startActivity(intent)
                } catch (ex: Exception) {
                    Log.e(
                        YoutubeFragment::class.java.simpleName,
                        ex.message ?: "Can't open url to YouTube")
                }
            }
            3 -> {
                e as ScheduleShareController
                f as Bitmap
                g as p2.a_2
                e.saveRequested = true
                val b = e.imageSaver
                val bitmap = f
                val a = g
                val simpleDateFormat = SimpleDateFormat("yyyy MM dd_HH mm ss")
                val time = Calendar.getInstance().getTime()
                // The timestamp keeps file names unique per second; spaces are stripped, so "2 05
                // ..." style parts run together, e.g. prefix + "20240105_093000".
                val format = simpleDateFormat.format(time)
                val sb3 = ImageFileNames.prefix + format
                val str =  sb3!!.replace(" ", "")
                val h = Build.VERSION.SDK_INT
                val c2 = b.context
                // Below API 29, writing a shared image needs WRITE_EXTERNAL_STORAGE; 0 is
                // PERMISSION_GRANTED.
                if (h < 29 &&
                    c2.checkSelfPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE" ) != 0
                ) {
                    // The save job is kept so it can continue once the permission result arrives
                    val jobRef = Ref.ObjectRef<Any?>()
                    jobRef.element = E_2.B(
                        a,
                        null, null,
                        SaveImageCoroutine(b, c2, str, bitmap, a, jobRef, null),
                        3)
                    val hVar = b.permissions
                    val launcher = b.permissionRequester.permissionLauncher
                    launcher?.a(hVar)
                } else {
                    b.save(c2, str, bitmap, a)
                }
                val d = ScheduleShareEvent(
                    "ScheduleShareSaved", e.eventName, e.eventId)
                // The save event is tracked whether the save ran now or waits on the permission.
                e.eventBus.send(d)
            }
    else -> null
}
