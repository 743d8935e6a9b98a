/*
 * DEFAULT binds the key "HideEventLocations" to false, and the constructor forwards both unchanged
 * to BooleanFlag.
 */
package app.settings2;

public final class HideEventLocationsSetting extends BooleanFlag {
    public static final HideEventLocationsSetting DEFAULT = new HideEventLocationsSetting("HideEventLocations", false);
    public HideEventLocationsSetting(String str, boolean z) {
        super(str, z);
    }
}
