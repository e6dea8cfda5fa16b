package api;

import java.util.ArrayDeque;

/**
 * An API client and the work queued for it.
 */
public final class ApiClientHolder {
    public final com.google.android.gms.common.api.c client;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public ApiClientHolder(com.google.android.gms.common.api.c client) {
        this.client = client;
    }

    /**
     * Runs the queued work in order, each once.
     */
    public void processPending() {
        Runnable next;
        while ((next = pending.poll()) != null) {
            next.run();
        }
    }
}
