package shared;

/**
 * Immutable wrapper around one integer id.
 */
public final class Component {
    public final int id;

    public Component(int id) {
        this.id = id;
    }
}
