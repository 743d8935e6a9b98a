package app.callbacks

import android.webkit.WebView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bot.HeaderHtmlText
import app.bot.HtmlText
import kotlin.reflect.KClass

/**
 * One class stands for many one-argument lambdas; kind selects the branch, and an unknown kind
 * falls to the HTML-tag handler in the else branch.
 */
class SwitchedFunction1(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            
            0 -> {
                val receiver = p1 as Pb.d_2
                return Unit
            }
            1 -> {
                val receiver = p1 as Pb.d_2
                return Unit
            }
            2 -> {
                val receiver = p1 as Pb.d_2
                return Unit
            }
            3 -> {
                val latLng = p1 as com.google.android.gms.maps.model.LatLng
                return app.callbacks.LatLngHolder(latLng)
            }
            4 -> {
                val receiver = p1 as Pb.h_2
                return Unit
            }
            5 -> {
                val receiver = p1 as si.i_2
                // Sets five flags, with b as the only one set to false.
                receiver.e = true
                receiver.c = true
                receiver.a = true
                receiver.b = false
                receiver.d = true
                return Unit
            }
            6 -> {
                val receiver = p1 as String
                return Unit
            }
            7 -> {
                val receiver = p1 as WebView
                return Unit
            }
            8 -> {
                val receiver = p1 as a0.t1_2
                return true
            }
            9 -> {
                val receiver = p1 as SupportSQLiteDatabase
                receiver.execSQL("DELETE FROM TopicSubscriptions")
                return Unit
            }
            10 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // The NOT NULL column needs a DEFAULT so that rows already in the table get a
                // value when the column is added.
                receiver.execSQL("ALTER TABLE AmpMessages ADD COLUMN messageType TEXT NOT NULL DEFAULT 'AMP'")
                return Unit
            }
            11 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // Removes only rows whose title matches this exact text.
                receiver.execSQL("DELETE FROM AmpMessages WHERE title='Background-Sync Content Changed Notification'")
                return Unit
            }
            12 -> {
                val receiver = p1 as SupportSQLiteDatabase
                receiver.execSQL("ALTER TABLE AmpMessages ADD COLUMN subtitle TEXT NOT NULL DEFAULT ''")
                return Unit
            }
            13 -> {
                val receiver = p1 as SupportSQLiteDatabase
                return Unit
            }
            14 -> {
                val receiver = p1 as SupportSQLiteDatabase
                receiver.execSQL("ALTER TABLE TopicSubscriptions ADD COLUMN lastModified TEXT NOT NULL DEFAULT ''")
                return Unit
            }
            15 -> {
                val receiver = p1 as SupportSQLiteDatabase
                return Unit
            }
            16 -> {
                val receiver = p1 as SupportSQLiteDatabase
                receiver.execSQL("ALTER TABLE AmpMessages ADD COLUMN ctaText TEXT NOT NULL DEFAULT ''")
                return Unit
            }
            17 -> {
                val receiver = p1 as CorruptionException
                return emptyPreferences()
            }
            18 -> {
                val receiver = p1 as ia.o_2
                return true
            }
            19 -> {
                val receiver = p1 as n1.e_2
                return n1.e_2(56)
            }
            20 -> {
                val p1 = p1 as w0.b_2
                return Unit
            }
            21 -> {
                val receiver = p1 as String
                return receiver
            }
            22 -> {
                val receiver = p1 as J0.o_2
                return true
            }
            23 -> {
                val receiver = p1 as ze.j_2
                receiver.release()
                return Unit
            }
            24 -> {
                val receiver = p1 as KClass<*>
                val s1 = Ob.d_2.J(receiver)
                // When the direct lookup returns null, a fallback is built only if ri.b0_2.h
                // accepts the class; otherwise the result is null.
                return s1 ?: if (ri.b0_2.h(receiver)) ni.c_2(receiver) else null
            }
            25 -> {
                val receiver = p1 as KClass<*>
                val s1 = Ob.d_2.J(receiver)
                return (s1 ?: if (ri.b0_2.h(receiver)) ni.c_2(receiver) else null)?.let { na.i_2.E(it) }
            }
            26 -> {
                val p1 = p1 as CorruptionException
                return emptyPreferences()
            }
            27 -> {
                val receiver = p1 as pi.a_2
                // Registers one entry for each JSON element kind, each built lazily from its own
                // SwitchedFunction0.
                pi.a_2.a(receiver, "JsonPrimitive", si.q_2(SwitchedFunction0(9)))
                pi.a_2.a(receiver, "JsonNull", si.q_2(SwitchedFunction0(10)))
                pi.a_2.a(receiver, "JsonLiteral", si.q_2(SwitchedFunction0(11)))
                pi.a_2.a(receiver, "JsonObject", si.q_2(SwitchedFunction0(12)))
                pi.a_2.a(receiver, "JsonArray", si.q_2(SwitchedFunction0(13)))
                return Unit
            }
            28 -> {
                val receiver = p1 as Map.Entry<*, *>
                val name = receiver.key as String
                val value = receiver.value as si.n_2
                // Writes the key through ti.G_2.a, then a colon, then the value's string form.
                return StringBuilder()
                    .also { ti.G_2.a(it, name) }
                    .append(':')
                    .append(value)
                    .toString()
            }
            else -> {
                val p1 = p1 as Lh.i_2
                val groups = p1.c
                val tag = groups.d(1)?.a
                // A missing inner group gives null rather than an element with empty content.
                val inner = groups.d(2)?.a ?: return null
                // Tags h1 to h6 become header items. Any other tag, even a null one, is rebuilt
                // into a literal open-tag, content, close-tag string.
                when (tag) {
                    "h1", "h2", "h3", "h4", "h5", "h6" -> return HeaderHtmlText(tag, inner)
                    else -> return HtmlText("<" + tag + ">" + inner + "</" + tag + ">")
                }
            }
        } // end when
    } // end invoke
}
