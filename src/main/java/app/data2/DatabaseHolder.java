/*
 * Builds a DatabaseModule from an Android Context and keeps both the module and the
 * ContentDatabase that the module exposes.
 */
package app.data2;

import android.content.Context;
import app.database.DatabaseModule;

final public class DatabaseHolder {

    public final ContentDatabase database;

    public final DatabaseModule spinner;

    public DatabaseHolder(Context context) {
        DatabaseModule module = new DatabaseModule(context);
        this.spinner = module;
        this.database = this.spinner.database;
    }

}
