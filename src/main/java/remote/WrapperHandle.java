package remote;

import android.os.IInterface;

/**
 * A wrapped object as it travels through a binder.
 */
public interface WrapperHandle extends IInterface {
}
