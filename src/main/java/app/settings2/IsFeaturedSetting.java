/*
 * DEFAULT binds the key "IsFeatured" to false, and both are forwarded to BooleanFlag.
 */
package app.settings2;


public final class IsFeaturedSetting extends BooleanFlag {
    public static final IsFeaturedSetting DEFAULT = new IsFeaturedSetting("IsFeatured", false);
    public IsFeaturedSetting(String str, boolean z) {
        super(str, z);
    }
}
