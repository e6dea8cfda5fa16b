/*
 * Holds one static table of 26 integer ids in ascending numeric order, reached only through the
 * static field because the class is abstract and declares nothing else.
 */
package app.streetview;

/**
 * Attribute resource ids.
 */
public abstract class MapAttrIds {

    public static final int[] MAP_ATTRS = new int[]{
            2130903120,
            2130903149,
            2130903240,
            2130903241,
            2130903242,
            2130903243,
            2130903244,
            2130903245,
            2130903246,
            2130903762,
            2130903763,
            2130903764,
            2130903765,
            2130903872,
            2130903899,
            2130903900,
            2130904451,
            2130904452,
            2130904453,
            2130904454,
            2130904455,
            2130904456,
            2130904457,
            2130904458,
            2130904464,
            2130904496,
    };
}
