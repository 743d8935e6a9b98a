package app.favorites;

import app.callbacks.SwitchedFunction1;
import app.flow.FlowLauncherBlock;
import app.migration.SchemaMigration;

public abstract class FavoriteMigrations
{
    /**
     * Steps run in order, each taking the schema from its first number to its second. Together
     * they cover 2 through 10 with no gap.
     */
    public static final SchemaMigration[] MIGRATIONS;

    static {
        MIGRATIONS = new SchemaMigration[] { new FlowLauncherBlock(2, 3, new SwitchedFunction1(9)), new FlowLauncherBlock(3, 4, new SwitchedFunction1(10)), new FlowLauncherBlock(4, 5, new SwitchedFunction1(11)), new FlowLauncherBlock(5, 6, new SwitchedFunction1(12)), new FlowLauncherBlock(6, 7, new SwitchedFunction1(13)), new FlowLauncherBlock(7, 8, new SwitchedFunction1(14)), new FlowLauncherBlock(8, 9, new SwitchedFunction1(15)), new FlowLauncherBlock(9, 10, new SwitchedFunction1(16)) };
    }
}
