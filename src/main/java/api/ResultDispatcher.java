/*
 * Wraps one Listener that takes a StatusResult; the class only stores it and calls nothing.
 */
package api;

import common.StatusResult;

public final class ResultDispatcher {
    public interface Listener {
        void onResult(StatusResult result);
    }

    public final Listener listener;

    public ResultDispatcher(Listener listener) {
        this.listener = listener;
    }
}
