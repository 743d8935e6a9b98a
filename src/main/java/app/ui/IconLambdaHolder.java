/*
 * Holds one shared m0.b_2 wrapping the icon placeholder composable.
 */
package app.ui;

public abstract class IconLambdaHolder {
    public static final m0.b_2 placeholderLambda = new m0.b_2(IconPlaceholderComposable.instance, -381907594, false);
}
