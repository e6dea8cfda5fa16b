/*
 * Passes false to the RetainableBase constructor for every subclass.
 */
package maps.base;

public abstract class NonRetainedBase extends core.RetainableBase {

  protected NonRetainedBase() {
    super(false);
  }

}
