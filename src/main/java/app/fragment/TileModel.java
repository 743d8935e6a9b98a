/*
 * Abstract, immutable description of one menu tile's look: title and icon resources, colours,
 * layout, column span, badge, paddings, image URL, favourite settings and corner radius.
 * Subclasses pass every value through the single constructor, and no field changes afterwards.
 */
package app.fragment;

import app.tile.TileBadge;
import app.tile.TileLayout;

import com.synotec.core.features.navigation.types.FavoriteIconUrl;

public abstract class TileModel {
    public final int id;
    public final int titleRes;
    /**
     * Boxed, so it may be null, unlike the int sizing fields.
     */
    public final Double aspectRatio;
    public final int backgroundColor;
    public final int textColor;
    public final int iconRes;
    public final TileLayout layout;
    public final int columnSpan;
    /**
     * Boxed like aspectRatio; null is accepted alongside a non-null badge.
     */
    public final Integer badgeColor;
    public final TileBadge badge;
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;
    public final String imageUrl;
    public final boolean favoriteEnabled;
    public final FavoriteIconUrl favoriteIconUrl;
    public final int cornerRadius;

    /**
     * Arguments are stored exactly as given, with no range or null checks. A negative padding or a
     * zero columnSpan, for example, reaches the field unchanged.
     */
    public TileModel(int id, int titleRes, Double aspectRatio, int backgroundColor, int textColor, int iconRes,
            TileLayout layout, int columnSpan, Integer badgeColor, TileBadge badge, int paddingStart, int paddingTop,
            int paddingEnd, int paddingBottom, String imageUrl, boolean favoriteEnabled, FavoriteIconUrl favoriteIconUrl,
            int cornerRadius) {
        this.id = id;
        this.titleRes = titleRes;
        this.aspectRatio = aspectRatio;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconRes = iconRes;
        this.layout = layout;
        this.columnSpan = columnSpan;
        this.badgeColor = badgeColor;
        this.badge = badge;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.imageUrl = imageUrl;
        this.favoriteEnabled = favoriteEnabled;
        this.favoriteIconUrl = favoriteIconUrl;
        this.cornerRadius = cornerRadius;
    }
}
