package common;

/**
 * Immutable holder of one integer status code, passed along as a result.
 */
public final class StatusResult {
    public final int code;

    public StatusResult(int code) {
        this.code = code;
    }
}
