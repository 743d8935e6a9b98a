/*
 * One function object whose behaviour is chosen by the type code given to the constructor. Case 0
 * requests the legacy SDK with a push-token listener. Cases 1–7 build event and venue row objects
 * from a cursor's columns, and case 8 reads an item's title. The remaining cases set fields on
 * builders or configs and return Unit. Cases chain through new instances: 10 builds a JSON
 * serializer configured by case 11, and 12 wraps a value with case 13, which enables OkHttp
 * connection retry.
 */
package app.selleza

import app.cart.PushTokenListener
import app.core2.CardViewPaddingDelegate
import app.db.model.ItemsTable
import app.events.GetAnnounced
import app.events.GetEventsModified
import app.events.GetJustAnnounced
import app.events.GetUpcoming
import app.events.GetVenuesModified
import app.events.VenueTable
import app.network.JsonSerializers
import app.settings.ContentTypeMatcher
import com.salesforce.marketingcloud.MarketingCloudSdk
import okhttp3.OkHttpClient

class SfmcConfigFunction(val type: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		return when (type) {
			0 -> {
				(p1 as String?)?.let {
					MarketingCloudSdk.requestSdk(
						PushTokenListener(
							it,
							4,
						),
					)
				}
				Unit
			}

			1 -> {
				// Columns 0 and 1 must be non-null because !! throws NullPointerException on null;
				// columns 2 to 19 may be null. Cases 2 and 3 read the same twenty columns.
				val cursor = p1 as Je.a_2
				GetAnnounced(
					cursor.d(0)!!,
					cursor.d(1)!!,
					cursor.d(2),
					cursor.d(3),
					cursor.d(4),
					cursor.d(5),
					cursor.d(6),
					cursor.d(7),
					cursor.d(8),
					cursor.d(9),
					cursor.d(10),
					cursor.d(11),
					cursor.d(12),
					cursor.d(13),
					cursor.d(14),
					cursor.d(15),
					cursor.d(16),
					cursor.d(17),
					cursor.d(18),
					cursor.d(19),
				)
			}

			2 -> {
				val cursor = p1 as Je.a_2
				GetJustAnnounced(
					cursor.d(0)!!,
					cursor.d(1)!!,
					cursor.d(2),
					cursor.d(3),
					cursor.d(4),
					cursor.d(5),
					cursor.d(6),
					cursor.d(7),
					cursor.d(8),
					cursor.d(9),
					cursor.d(10),
					cursor.d(11),
					cursor.d(12),
					cursor.d(13),
					cursor.d(14),
					cursor.d(15),
					cursor.d(16),
					cursor.d(17),
					cursor.d(18),
					cursor.d(19),
				)
			}

			3 -> {
				val cursor = p1 as Je.a_2
				GetUpcoming(
					cursor.d(0)!!,
					cursor.d(1)!!,
					cursor.d(2),
					cursor.d(3),
					cursor.d(4),
					cursor.d(5),
					cursor.d(6),
					cursor.d(7),
					cursor.d(8),
					cursor.d(9),
					cursor.d(10),
					cursor.d(11),
					cursor.d(12),
					cursor.d(13),
					cursor.d(14),
					cursor.d(15),
					cursor.d(16),
					cursor.d(17),
					cursor.d(18),
					cursor.d(19),
				)
			}

			4 -> {
				// Cases 4 and 5 read three columns and accept null in all of them.
				val cursor = p1 as Je.a_2
				GetEventsModified(
					cursor.d(0),
					cursor.d(1),
					cursor.d(2),
				)
			}

			5 -> {
				val cursor = p1 as Je.a_2
				GetVenuesModified(
					cursor.d(0),
					cursor.d(1),
					cursor.d(2),
				)
			}

			6 -> {
				// Cases 6 and 7 build the same VenueTable from fifteen columns, and only column 0
				// is required.
				val cursor = p1 as Je.a_2
				VenueTable(
					cursor.d(0)!!,
					cursor.d(1),
					cursor.d(2),
					cursor.d(3),
					cursor.d(4),
					cursor.d(5),
					cursor.d(6),
					cursor.d(7),
					cursor.d(8),
					cursor.d(9),
					cursor.d(10),
					cursor.d(11),
					cursor.d(12),
					cursor.d(13),
					cursor.d(14),
				)
			}

			7 -> {
				val cursor = p1 as Je.a_2
				VenueTable(
					cursor.d(0)!!,
					cursor.d(1),
					cursor.d(2),
					cursor.d(3),
					cursor.d(4),
					cursor.d(5),
					cursor.d(6),
					cursor.d(7),
					cursor.d(8),
					cursor.d(9),
					cursor.d(10),
					cursor.d(11),
					cursor.d(12),
					cursor.d(13),
					cursor.d(14),
				)
			}

			// Returns the title rather than Unit, unlike the configuring cases.
			8 -> (p1 as ItemsTable).title

			9 ->
				with(p1 as mf.h_2) {
					c = CardViewPaddingDelegate()
					d = mf.e_2.NONE
				}

			10 -> {
				val config = p1 as lf.b_2
				val json =
					JsonSerializers.create(
						SfmcConfigFunction(
							11,
						),
					)
				val contentType: tf.f_2 = tf.d_2.a
				val converter = wf.i_2(json)
				// the content type is compared with itself, so the JSON matcher is always chosen
				val matcher: tf.g_2 =
					if (contentType == contentType) lf.j_2.d else ContentTypeMatcher(25, contentType)
				// Appends to the config's list, so each call adds one more converter entry.
				config.b.add(lf.a_2(converter, contentType, matcher))
				Unit
			}

			11 ->
				with(p1 as si.i_2) {
					c = true
					i = false
				}

			12 ->
				with(p1 as jf.d_2) {
					// Keeps the previous value of a as the first argument, so earlier setup is
					// wrapped rather than replaced.
					a =
						jf.c_2(
							a,
							SfmcConfigFunction(
								13,
							),
						)
				}

			13 -> {
				with(p1 as OkHttpClient.Builder) {
					retryOnConnectionFailure(true)
				}
				Unit
			}

			else ->
				with(p1 as si.i_2) {
					c = true
				}
		}
	}
}
