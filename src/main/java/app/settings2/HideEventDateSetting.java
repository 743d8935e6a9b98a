/*
 * DEFAULT binds the key "HideEventDate" to false, and both are forwarded unchanged to BooleanFlag.
 */
package app.settings2;

public final class HideEventDateSetting extends BooleanFlag {
    public static final HideEventDateSetting DEFAULT = new HideEventDateSetting("HideEventDate", false);
    public HideEventDateSetting(String str, boolean z) {
        super(str, z);
    }
}
