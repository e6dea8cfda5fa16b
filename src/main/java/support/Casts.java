package support;

public final class Casts {
    /**
     * A queued request must be present before it is replayed.
     */
    public static void checkCast(Object value) {
        if (value == null) {
            throw new NullPointerException("queued request is null");
        }
    }
}
