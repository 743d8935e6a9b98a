/*
 * Packs two floats into one long and works on such pairs, and checks at runtime that the database
 * has the columns a migration should have added. The float helpers keep the first value in the
 * high 32 bits and the second in the low 32 bits, so packFloats, lerpPacked and the checks must
 * agree on that layout. validateSchema runs one SQLDelight probe query per expected column in a
 * fixed order, logging before and after, and shares no state with the float helpers.
 */
package app.data.sync;

import app.data.AppDatabase;
import app.data.CallbackDispatcher;
import app.data.CursorLambda;
import app.data.DatabaseSchema;
import app.data.RowMapperFactory;
import app.data.StatementAdapter;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.compose.ui.util.MathHelpersKt;

import logging.ErrorReporter;
import com.squareup.sqldelight.QueryKt;

public abstract class DatabaseUtils {

	public static final long packFloats(float val1, float val2) {
		// Raw bits are used so that a NaN payload is kept as it is instead of being turned into
		// one canonical NaN.
		long v1 = (long)Float.floatToRawIntBits(val1) << 32;
		// Masking with 4294967295L (0xFFFFFFFF) removes the sign extension that a negative int
		// would otherwise spread into the high half; for example packFloats(1f, 2f) gives
		// 0x3F80000040000000.
		long v2 = (long)Float.floatToRawIntBits(val2) & 4294967295L;
		return v1 | v2;
	}

	// True only when neither packed half has an all-ones exponent (infinite or NaN)
	public static final boolean isNaN(long packedValue) {
		// Masking with 0x7f800000 in each half keeps only the exponent bits, and XOR with the same
		// mask then leaves a half at zero exactly when its exponent is all ones.
		long v1 = packedValue & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
		long v2 = ~v1;
		// Zero-lane test: subtracting 0x100000001 sets a lane's top bit when that lane is zero,
		// ~v1 keeps only top bits that v1 did not already have, and a bit left under
		// 0x8000000080000000 means some half had an all-ones exponent, so the result is false.
		return (v2 & v1 - 4294967297L & -9223372034707292160L) == 0L;
	}

	public static final boolean isSpecified(long packedValue) {
		// Both sign bits are cleared before the comparison with the fixed pattern, so the sign of
		// either half makes no difference.
		return (packedValue & 0x7fffffff7fffffffL) != 9205357640488583168L;
	}

	public static final boolean isUnspecified(long packedValue) {
		// Exact negation of isSpecified, using the same mask that ignores the signs.
		return (packedValue & 0x7fffffff7fffffffL) == 9205357640488583168L;
	}

	public static final long lerpPacked(long a, long b, float fraction) {
		// Each half is unpacked and interpolated separately and then repacked; with a = (0, 10), b
		// = (10, 20) and fraction 0.5 the result packs (5, 15). This method does no clamping of
		// the fraction itself.
		float v1 = MathHelpersKt.lerp(Float.intBitsToFloat((int) (a >> 32)), Float.intBitsToFloat((int) (b >> 32)), fraction);
		// Casting the low 32 bits to int gives back the second value's bits exactly; in the line
		// above, the int cast throws away the upper bits left by the arithmetic shift.
		float v2 = MathHelpersKt.lerp(Float.intBitsToFloat((int) (a & 4294967295L)), Float.intBitsToFloat((int) (b & 4294967295L)), fraction);
		long v3 = packFloats(v1, v2);
		return v3;
	}

	/**
	 * Each probe selects the expected column with LIMIT 1 and throws the row away.
	 * executeAsOneOrNull gives null for an empty table, so an empty table passes. A missing table
	 * or column makes the SQL statement fail, and that exception propagates, which skips the
	 * remaining probes and the final log line.
	 */
	public static void validateSchema(AppDatabase database) {
		ErrorReporter.INSTANCE.log("Validating schema...");
		// The cast expects itemRelationshipsQueries to hold the DatabaseSchema; anything else
		// throws ClassCastException before any probe runs.
		DatabaseSchema schema = (DatabaseSchema) database.itemRelationshipsQueries;
		CopyOnWriteArrayList unpublishedListeners = schema.unpublishedListeners;
		CursorLambda unpublishedMapper = new CursorLambda(1);
		// The first probe that fails ends the check. The order is unpublished, then environment,
		// then last_mod and last_updated for each table, then path.
		QueryKt.Query(893433807, unpublishedListeners, schema.driver, "migrationVerification.sq", "unpublishedExists",
				"SELECT unpublished FROM ItemsTable LIMIT 1", unpublishedMapper).executeAsOneOrNull();
		CopyOnWriteArrayList environmentListeners = schema.environmentListeners;
		CursorLambda environmentMapper = new CursorLambda(0);
		QueryKt.Query(367463405, environmentListeners, schema.driver, "migrationVerification.sq", "environmentExists",
				"SELECT environment FROM LastUpdateTable LIMIT 1", environmentMapper).executeAsOneOrNull();
		RowMapperFactory appDomainRow = new RowMapperFactory(2);
		CopyOnWriteArrayList appDomainListeners = schema.appDomainSettingsListeners;
		CallbackDispatcher appDomainMapper = new CallbackDispatcher(4, appDomainRow);
		// The two-column probes check last_mod and last_updated in one statement, so if either
		// column is missing, that table's probe fails.
		QueryKt.Query(-1018093805, appDomainListeners, schema.driver, "migrationVerification.sq", "appDomainSettingsColumnsExists",
				"SELECT last_mod, last_updated FROM AppDomainSettingsTable LIMIT 1", appDomainMapper).executeAsOneOrNull();
		RowMapperFactory extraPropertiesRow = new RowMapperFactory(3);
		CopyOnWriteArrayList extraPropertiesListeners = schema.itemExtraPropertiesListeners;
		CallbackDispatcher extraPropertiesMapper = new CallbackDispatcher(3, extraPropertiesRow);
		QueryKt.Query(-1617658037, extraPropertiesListeners, schema.driver, "migrationVerification.sq", "itemExtraPropertiesColumnsExists",
				"SELECT last_mod, last_updated FROM ItemExtraPropertiesTable LIMIT 1", extraPropertiesMapper).executeAsOneOrNull();
		RowMapperFactory relationshipsRow = new RowMapperFactory(4);
		CopyOnWriteArrayList relationshipsListeners = schema.itemRelationshipsListeners;
		CallbackDispatcher relationshipsMapper = new CallbackDispatcher(2, relationshipsRow);
		QueryKt.Query(-1869142093, relationshipsListeners, schema.driver, "migrationVerification.sq", "itemRelationshipsColumnsExists",
				"SELECT last_mod, last_updated FROM ItemRelationshipsTable LIMIT 1", relationshipsMapper).executeAsOneOrNull();
		RowMapperFactory itemsRow = new RowMapperFactory(1);
		CopyOnWriteArrayList itemsListeners = schema.itemsListeners;
		CallbackDispatcher itemsMapper = new CallbackDispatcher(1, itemsRow);
		QueryKt.Query(-867000613, itemsListeners, schema.driver, "migrationVerification.sq", "itemsColumnsExists",
				"SELECT last_mod, last_updated FROM ItemsTable LIMIT 1", itemsMapper).executeAsOneOrNull();
		RowMapperFactory eventsRow = new RowMapperFactory(5);
		CopyOnWriteArrayList eventsListeners = schema.eventsListeners;
		CallbackDispatcher eventsMapper = new CallbackDispatcher(0, eventsRow);
		QueryKt.Query(-1278500322, eventsListeners, schema.driver, "migrationVerification.sq", "eventsColumnsExists",
				"SELECT last_mod, last_updated FROM EventsTable LIMIT 1", eventsMapper).executeAsOneOrNull();
		RowMapperFactory locationsRow = new RowMapperFactory(0);
		CopyOnWriteArrayList locationsListeners = schema.locationsListeners;
		StatementAdapter locationsMapper = new StatementAdapter(29, locationsRow);
		QueryKt.Query(-1687544067, locationsListeners, schema.driver, "migrationVerification.sq", "locationsColumnsExists",
				"SELECT last_mod, last_updated FROM LocationsTable LIMIT 1", locationsMapper).executeAsOneOrNull();
		CopyOnWriteArrayList pathListeners = schema.itemRelationshipsPathListeners;
		CursorLambda pathMapper = new CursorLambda(2);
		// path is probed last, after ItemRelationshipsTable has already passed its last_mod and
		// last_updated probe.
		QueryKt.Query(-1431948793, pathListeners, schema.driver, "migrationVerification.sq", "itemRelationshipsPathExists",
				"SELECT path FROM ItemRelationshipsTable LIMIT 1", pathMapper).executeAsOneOrNull();
		// Reached only when every probe above returned without throwing.
		ErrorReporter.INSTANCE.log("Schema is valid =)");
	}
}
