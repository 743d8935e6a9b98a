/*
 * Pairs a main-thread Handler with a wrapped thread pool and a coroutine dispatcher built on that
 * same wrapper.
 */
package executor;

import concurrent.ExecutorWrapper;

import callbacks.DispatcherCallback;

import coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class MainDispatcher implements Dispatcher
{
    public final Handler mainHandler;
    public final DispatcherCallback poster;
    public final ExecutorWrapper executor;

    public final CoroutineDispatcher dispatcher;

    public MainDispatcher ( ExecutorService threadPool )
    {
        this.mainHandler = new Handler ( Looper.getMainLooper () );
        this.poster = new DispatcherCallback ( 3, this );
        this.executor = new ExecutorWrapper ( threadPool );
        // Must follow the executor assignment; coroutines then run on threadPool through the same
        // wrapper that Dispatcher.execute uses.
        this.dispatcher = CoroutineLauncher.fromExecutor ( executor );
    }
}
