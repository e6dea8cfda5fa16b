/*
 * Callback that receives the lifecycle delegate once it has been created.
 */
package lifecycle;

/**
 * Receives the remote delegate once a LifecycleHelper has created it.
 */
public interface DelegateListener {
    void onDelegateCreated(FragmentLifecycleDelegate delegate);
}
