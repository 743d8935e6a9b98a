/*
 * Collects Room schema migrations that step a database from version 2 to version 10, one version
 * at a time.
 */
package app.favorites;

import app.callbacks.SwitchedFunction1;
import androidx.room.migration.Migration;
import androidx.room.migration.MigrationKt;
import kotlin.jvm.functions.Function1;

public abstract class FavoriteMigrations
{
    public static final Migration[] MIGRATIONS;

    static {
        // Eight consecutive steps, whose bodies are SwitchedFunction1 objects with codes 9 to 16.
        // Room chains them, so a version 5 database runs 5 to 6 through 9 to 10, and version 1 has
        // no starting step here.
        MIGRATIONS = new Migration[] { MigrationKt.Migration(2, 3, (Function1) new SwitchedFunction1(9)), MigrationKt.Migration(3, 4, (Function1) new SwitchedFunction1(10)), MigrationKt.Migration(4, 5, (Function1) new SwitchedFunction1(11)), MigrationKt.Migration(5, 6, (Function1) new SwitchedFunction1(12)), MigrationKt.Migration(6, 7, (Function1) new SwitchedFunction1(13)), MigrationKt.Migration(7, 8, (Function1) new SwitchedFunction1(14)), MigrationKt.Migration(8, 9, (Function1) new SwitchedFunction1(15)), MigrationKt.Migration(9, 10, (Function1) new SwitchedFunction1(16)) };
    }
}
