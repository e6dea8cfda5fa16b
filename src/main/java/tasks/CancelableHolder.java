/*
 * Mutable slot for a task's cancel listener, null until set, with its own lock object.
 */
package tasks;

/**
 * Holds the cancel listener of a task; lock guards it.
 */
public final class CancelableHolder {
    public final Object lock = new Object();
    public CancelListener listener;
}
