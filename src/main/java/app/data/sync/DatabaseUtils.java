package app.data.sync;

import app.data.AppDatabase;
import app.data.ColumnMapper;
import app.data.CursorLambda;
import app.data.DatabaseSchema;
import app.data.RowFactory;
import app.data.RowMapper;

import java.util.concurrent.CopyOnWriteArrayList;

import app.viewtracking.TextScreenBuilder;

import app.log.Logger;
import Nc.FileUtils;

public abstract class DatabaseUtils {

	/**
	 * The first value goes in the high 32 bits, the second in the low. Masking the low half stops
	 * sign extension from overwriting the high half. Example: packFloats(1f, 2f) is
	 * 0x3F800000_40000000.
	 */
	public static final long packFloats(float val1, float val2) {
		long v1 = (long)Float.floatToRawIntBits(val1) << 32;
		long v2 = (long)Float.floatToRawIntBits(val2) & 4294967295L;
		return v1 | v2;
	}

	// True only when neither packed half has an all-ones exponent (infinite or NaN)
	public static final boolean isNaN(long packedValue) {
		// Halves whose exponent bits are all ones become zero here. The next line tests whether
		// either 32-bit half is zero.
		long v1 = packedValue & 0x7f8000007f800000L ^ 0x7f8000007f800000L;
		long v2 = ~v1;
		// Subtracting per half and masking with the complement sets a half's top bit only when
		// that half was zero.
		return (v2 & v1 - 4294967297L & -9223372034707292160L) == 0L;
	}

	/**
	 * Sign bits of both halves are masked off, so the sentinel with either half negated still
	 * counts as unspecified.
	 */
	public static final boolean isSpecified(long packedValue) {
		return (packedValue & 0x7fffffff7fffffffL) != 9205357640488583168L;
	}

	public static final boolean isUnspecified(long packedValue) {
		return (packedValue & 0x7fffffff7fffffffL) == 9205357640488583168L;
	}

	/**
	 * Each half is interpolated on its own. The arithmetic shift plus int cast keeps only the high
	 * float's bits.
	 */
	public static final long lerpPacked(long a, long b, float fraction) {
		float v1 = TextScreenBuilder.lerpFloat(Float.intBitsToFloat((int) (a >> 32)), Float.intBitsToFloat((int) (b >> 32)), fraction);
		float v2 = TextScreenBuilder.lerpFloat(Float.intBitsToFloat((int) (a & 4294967295L)), Float.intBitsToFloat((int) (b & 4294967295L)), fraction);
		long v3 = packFloats(v1, v2);
		return v3;
	}

	/**
	 * Each probe names the columns a migration must have added. SQLite rejects an unknown column
	 * when it prepares the statement, so the check holds even on empty tables. LIMIT 1 keeps each
	 * probe to at most one row. The final log line is reached only if no query threw.
	 */
	public static void validateSchema(AppDatabase database) {
		Logger.log("Validating schema...");
		DatabaseSchema schema = (DatabaseSchema) database.itemRelationshipsQueries;
		CopyOnWriteArrayList unpublishedListeners = schema.unpublishedListeners;
		CursorLambda unpublishedMapper = new CursorLambda(1);
		FileUtils.query(893433807, unpublishedListeners, schema.driver, "migrationVerification.sq", "unpublishedExists",
				"SELECT unpublished FROM ItemsTable LIMIT 1", unpublishedMapper).execute();
		CopyOnWriteArrayList environmentListeners = schema.environmentListeners;
		CursorLambda environmentMapper = new CursorLambda(0);
		FileUtils.query(367463405, environmentListeners, schema.driver, "migrationVerification.sq", "environmentExists",
				"SELECT environment FROM LastUpdateTable LIMIT 1", environmentMapper).execute();
		RowFactory appDomainRow = new RowFactory(2);
		CopyOnWriteArrayList appDomainListeners = schema.appDomainSettingsListeners;
		RowMapper appDomainMapper = new RowMapper(4, appDomainRow);
		FileUtils.query(-1018093805, appDomainListeners, schema.driver, "migrationVerification.sq", "appDomainSettingsColumnsExists",
				"SELECT last_mod, last_updated FROM AppDomainSettingsTable LIMIT 1", appDomainMapper).execute();
		RowFactory extraPropertiesRow = new RowFactory(3);
		CopyOnWriteArrayList extraPropertiesListeners = schema.itemExtraPropertiesListeners;
		RowMapper extraPropertiesMapper = new RowMapper(3, extraPropertiesRow);
		FileUtils.query(-1617658037, extraPropertiesListeners, schema.driver, "migrationVerification.sq", "itemExtraPropertiesColumnsExists",
				"SELECT last_mod, last_updated FROM ItemExtraPropertiesTable LIMIT 1", extraPropertiesMapper).execute();
		RowFactory relationshipsRow = new RowFactory(4);
		CopyOnWriteArrayList relationshipsListeners = schema.itemRelationshipsListeners;
		RowMapper relationshipsMapper = new RowMapper(2, relationshipsRow);
		FileUtils.query(-1869142093, relationshipsListeners, schema.driver, "migrationVerification.sq", "itemRelationshipsColumnsExists",
				"SELECT last_mod, last_updated FROM ItemRelationshipsTable LIMIT 1", relationshipsMapper).execute();
		RowFactory itemsRow = new RowFactory(1);
		CopyOnWriteArrayList itemsListeners = schema.itemsListeners;
		RowMapper itemsMapper = new RowMapper(1, itemsRow);
		FileUtils.query(-867000613, itemsListeners, schema.driver, "migrationVerification.sq", "itemsColumnsExists",
				"SELECT last_mod, last_updated FROM ItemsTable LIMIT 1", itemsMapper).execute();
		RowFactory eventsRow = new RowFactory(5);
		CopyOnWriteArrayList eventsListeners = schema.eventsListeners;
		RowMapper eventsMapper = new RowMapper(0, eventsRow);
		FileUtils.query(-1278500322, eventsListeners, schema.driver, "migrationVerification.sq", "eventsColumnsExists",
				"SELECT last_mod, last_updated FROM EventsTable LIMIT 1", eventsMapper).execute();
		RowFactory locationsRow = new RowFactory(0);
		CopyOnWriteArrayList locationsListeners = schema.locationsListeners;
		ColumnMapper locationsMapper = new ColumnMapper(29, locationsRow);
		FileUtils.query(-1687544067, locationsListeners, schema.driver, "migrationVerification.sq", "locationsColumnsExists",
				"SELECT last_mod, last_updated FROM LocationsTable LIMIT 1", locationsMapper).execute();
		CopyOnWriteArrayList pathListeners = schema.itemRelationshipsPathListeners;
		CursorLambda pathMapper = new CursorLambda(2);
		FileUtils.query(-1431948793, pathListeners, schema.driver, "migrationVerification.sq", "itemRelationshipsPathExists",
				"SELECT path FROM ItemRelationshipsTable LIMIT 1", pathMapper).execute();
		Logger.log("Schema is valid =)");
	}
}
