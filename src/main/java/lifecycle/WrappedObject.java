package lifecycle;

/**
 * remote.Wrapper under the name the panorama delegate uses.
 */
public final class WrappedObject extends remote.Wrapper {
    public WrappedObject(Object wrapped) {
        super(wrapped);
    }
}
