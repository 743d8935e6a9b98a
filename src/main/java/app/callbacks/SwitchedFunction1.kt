/*
 * Packs many unrelated one-argument lambdas into a single Function1, where the integer kind fixed
 * at construction picks the branch that invoke runs. Each branch casts its argument to the one
 * type it expects, so a caller must pair a kind with a matching argument or the cast throws
 * ClassCastException. The branches handle map objects, Json builder settings, SQL schema and data
 * changes on a SupportSQLiteDatabase, preferences corruption, yes-or-no checks for sheets and
 * pointers, serializer lookup, JSON element descriptors and formatting, and turning a regex match
 * into HTML text.
 */
package app.callbacks

import android.webkit.WebView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.db.SupportSQLiteDatabase
import app.bot.HeaderHtmlText
import app.bot.HtmlText
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Dp
import com.google.android.gms.maps.model.Marker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull

@OptIn(InternalSerializationApi::class, ExperimentalMaterial3Api::class)
class SwitchedFunction1(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            
            // Kinds 0, 1, 2 and 4 do nothing beyond the cast and return Unit.
            0 -> {
                val receiver = p1 as Marker
                return Unit
            }
            1 -> {
                val receiver = p1 as Marker
                return Unit
            }
            2 -> {
                val receiver = p1 as Marker
                return Unit
            }
            3 -> {
                // SwitchedFunction2 kind 14 later reads holder.state.value back out of this
                // LatLngHolder as a LatLng.
                val latLng = p1 as com.google.android.gms.maps.model.LatLng
                return app.callbacks.LatLngHolder(latLng)
            }
            4 -> {
                val receiver = p1 as com.google.android.gms.maps.model.Circle
                return Unit
            }
            5 -> {
                // With these settings, decoding skips unknown keys and accepts non-standard input,
                // and encoding writes default values but leaves out null properties.
                val receiver = p1 as JsonBuilder
                // Sets five flags, with explicitNulls as the only one set to false.
                receiver.allowStructuredMapKeys = true
                receiver.ignoreUnknownKeys = true
                receiver.encodeDefaults = true
                receiver.explicitNulls = false
                receiver.isLenient = true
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
                // Kinds 8, 18 and 22 return true for every argument, so nothing they check is ever
                // rejected.
                val receiver = p1 as SheetValue
                return true
            }
            9 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // Removes every row but keeps the table itself.
                receiver.execSQL("DELETE FROM TopicSubscriptions")
                return Unit
            }
            10 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // SQLite requires a default when adding a NOT NULL column, so every existing row
                // receives 'AMP' as its messageType.
                receiver.execSQL("ALTER TABLE AmpMessages ADD COLUMN messageType TEXT NOT NULL DEFAULT 'AMP'")
                return Unit
            }
            11 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // Removes only rows whose title matches this exact text; rows with any other title
                // stay.
                receiver.execSQL("DELETE FROM AmpMessages WHERE title='Background-Sync Content Changed Notification'")
                return Unit
            }
            12 -> {
                val receiver = p1 as SupportSQLiteDatabase
                // Kinds 12, 14 and 16 follow the same pattern, and existing rows get an empty
                // string in the new column.
                receiver.execSQL("ALTER TABLE AmpMessages ADD COLUMN subtitle TEXT NOT NULL DEFAULT ''")
                return Unit
            }
            13 -> {
                // Kinds 13 and 15 take the database but run no SQL.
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
                // Drops the exception and yields an empty Preferences in its place; kind 26 does
                // the same.
                return emptyPreferences()
            }
            18 -> {
                val receiver = p1 as com.composables.core.SheetDetent
                return true
            }
            19 -> {
                val receiver = p1 as Dp
                // Ignores the incoming Dp and returns 56 dp whatever it was given.
                return Dp(56f)
            }
            20 -> {
                val p1 = p1 as Offset
                return Unit
            }
            21 -> {
                val receiver = p1 as String
                // Returns the string unchanged.
                return receiver
            }
            22 -> {
                val receiver = p1 as PointerInputChange
                return true
            }
            23 -> {
                val receiver = p1 as YouTubePlayerView
                // Calls release on the player view; the branch then returns Unit.
                receiver.release()
                return Unit
            }
            24 -> {
                val receiver = p1 as KClass<Any>
                // Example: an interface with no serializer of its own gets a
                // PolymorphicSerializer, while a plain class with none gets null.
                val s1 = receiver.serializerOrNull()
                // When the direct lookup returns null, a polymorphic fallback is built only if
                // the class is an interface; otherwise the result is null.
                return s1 ?: if (receiver.java.isInterface) PolymorphicSerializer(receiver) else null
            }
            25 -> {
                val receiver = p1 as KClass<Any>
                val s1 = receiver.serializerOrNull()
                // This is the same lookup as kind 24, but a serializer that is found is wrapped
                // with nullable so it also accepts null values; a null result stays null.
                return (s1 ?: if (receiver.java.isInterface) PolymorphicSerializer(receiver) else null)?.let { it.nullable }
            }
            26 -> {
                val p1 = p1 as CorruptionException
                return emptyPreferences()
            }
            27 -> {
                // The five elements are added in this order, and each one's index in the
                // descriptor follows that order.
                val receiver = p1 as ClassSerialDescriptorBuilder
                // Registers one entry for each JSON element kind, each with the descriptor of that
                // kind's serializer (the literal entry uses the primitive's).
                receiver.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                receiver.element("JsonNull", JsonNull.serializer().descriptor)
                receiver.element("JsonLiteral", JsonPrimitive.serializer().descriptor)
                receiver.element("JsonObject", JsonObject.serializer().descriptor)
                receiver.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            28 -> {
                val receiver = p1 as Map.Entry<*, *>
                // Example: key a with value 1 gives "a":1. The key goes through JsonPrimitive, so
                // its quoting and escaping follow JSON string rules.
                val name = receiver.key as String
                val value = receiver.value as JsonElement
                // Writes the key quoted as a JSON string, then a colon, then the value's string form.
                return StringBuilder()
                    .also { it.append(JsonPrimitive(name).toString()) }
                    .append(':')
                    .append(value)
                    .toString()
            }
            else -> {
                // Group 1 holds the tag and group 2 the inner text, and when group 2 did not match
                // the result is null. Example: tag h2 with inner Hi gives HeaderHtmlText("h2",
                // "Hi"), while tag b gives HtmlText("<b>Hi</b>").
                val p1 = p1 as MatchResult
                val groups = p1.groups
                val tag = groups[1]?.value
                val inner = groups[2]?.value ?: return null
                when (tag) {
                    "h1", "h2", "h3", "h4", "h5", "h6" -> return HeaderHtmlText(tag, inner)
                    else -> return HtmlText("<" + tag + ">" + inner + "</" + tag + ">")
                }
            }
        } // end when
    } // end invoke
}
