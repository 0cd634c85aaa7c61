package com.garratro.billet.clientv2.model.vision;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decorator for an executor which can be "shutdown", that is, after which all runnables passed to
 * {@link #execute(Runnable)} will be no-ops.
 */
public class ShutdownExecutor implements Executor {

    private final AtomicBoolean shutdownFlag = new AtomicBoolean();

    private final Executor delegate;

    public ShutdownExecutor(@NonNull Executor delegate) {
        this.delegate = delegate;
    }

    private void runIfNotShutdown(Runnable runnable) {
        // Checked again when the task actually runs, so tasks queued before shutdown() but not yet
        // started are skipped.
        if (shutdownFlag.get()) {
            return;
        }
        runnable.run();
    }

    @Override
    public void execute(@NonNull Runnable command) {
        if (shutdownFlag.get()) {
            return;
        }

        delegate.execute(() -> runIfNotShutdown(command));
    }

    /**
     * A task already running when this is called still finishes. Only later starts are suppressed.
     */
    public void shutdown() {
        shutdownFlag.set(true);
    }
}
