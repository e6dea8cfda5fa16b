package core;

/**
 * Abstract base whose subclasses fix, at construction, whether an instance is retained.
 */
public abstract class RetainableBase {
    public final boolean retained;

    protected RetainableBase(boolean retained) {
        this.retained = retained;
    }
}
