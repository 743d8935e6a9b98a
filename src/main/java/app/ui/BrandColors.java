/*
 * Holds one shared brand color, built once with Compose's Color.
 */
package app.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandColors {
    public static final long brandBlue = ColorKt.Color(4278932159L);
}
