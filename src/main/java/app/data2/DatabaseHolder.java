package app.data2;

import app.analytics.AnalyticsManager;
import app.database.DatabaseModule;
import com.google.android.gms.internal.measurement.Z1_2;

final public class DatabaseHolder {

    public final Z1_2 database;

    public final DatabaseModule spinner;

    /**
     * The database is taken from the module created here, so both fields always refer to one
     * module's state.
     */
    public DatabaseHolder(AnalyticsManager analyticsManager) {
        DatabaseModule module = new DatabaseModule(analyticsManager);
        this.spinner = module;
        this.database = (Z1_2) this.spinner.database;
    }

}
