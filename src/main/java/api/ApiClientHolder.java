/*
 * Pairs an API client with the work queued for it, which processPending drains in first-in,
 * first-out order.
 */
package api;

import com.google.android.gms.common.api.Api;

import java.util.ArrayDeque;

/**
 * An API client and the work queued for it.
 */
public final class ApiClientHolder {
    public final Api.Client client;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public ApiClientHolder(Api.Client client) {
        this.client = client;
    }

    /**
     * Runs the queued work in order, each once.
     */
    public void processPending() {
        Runnable next;
        // poll removes each task before it runs, so work queued during a run still runs in this
        // same pass.
        while ((next = pending.poll()) != null) {
            next.run();
        }
    }
}
