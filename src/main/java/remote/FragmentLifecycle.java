package remote;

/**
 * The same lifecycle calls, under the name the map fragment delegate uses.
 */
public interface FragmentLifecycle extends lifecycle.FragmentLifecycleDelegate {
}
