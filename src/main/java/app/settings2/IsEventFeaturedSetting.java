/*
 * DEFAULT binds the key "IsEventFeatured" to false, and both are forwarded unchanged to
 * BooleanFlag.
 */
package app.settings2;


public final class IsEventFeaturedSetting extends BooleanFlag {
    public static final IsEventFeaturedSetting DEFAULT = new IsEventFeaturedSetting("IsEventFeatured", false);
    public IsEventFeaturedSetting(String str, boolean z) {
        super(str, z);
    }
}
