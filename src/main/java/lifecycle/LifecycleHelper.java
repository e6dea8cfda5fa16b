/*
 * Abstract holder of a lifecycle delegate; subclasses produce it asynchronously and pass it to the
 * listener given to getPanoramaAsync.
 */
package lifecycle;


/**
 * Creates a remote delegate on demand and keeps it once its listener has received it.
 */
public abstract class LifecycleHelper {
    public FragmentLifecycleDelegate delegate;

    public abstract void getPanoramaAsync(DelegateListener callback);
}
