package lifecycle;

/**
 * The same handle, under the name the panorama delegate uses.
 */
public interface IWrappedObject extends remote.WrapperHandle {
}
