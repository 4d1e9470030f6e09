/*
 * Holds a one-element int array constant shared through a static field.
 */
package app.theme;

public abstract class ThemeAttrs {

    public static final int[] ATTRS = {
            2130969797
    };
}
