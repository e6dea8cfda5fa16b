package tasks;

/**
 * Callback that receives the exception when a task fails.
 */
public interface FailureCallback {
    void onFailure(Exception e);
}
