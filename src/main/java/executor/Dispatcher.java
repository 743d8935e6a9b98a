/*
 * Default execute hands runnables to the implementing MainDispatcher's wrapped executor.
 */
package executor;

public interface Dispatcher
{
    default void execute ( Runnable runnable )
    {
        ((MainDispatcher) this).executor.execute ( runnable );
    }
}
