package common;

/**
 * util.Checks under the name the panorama delegate uses.
 */
public final class Precondition extends util.Checks {
}
