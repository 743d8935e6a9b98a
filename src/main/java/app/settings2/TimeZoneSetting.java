package app.settings2;


public final class TimeZoneSetting extends ValueSetting {
    /**
     * Shared instance for "TimeZone": the zone the domain's event times are shown in, named as a
     * Windows time zone (see TimeZoneMappings). Its second constructor argument is null.
     */
    public static final TimeZoneSetting DEFAULT = new TimeZoneSetting("TimeZone", null);
    public TimeZoneSetting(String str, String str2) {
        super(str, str2);
    }
}
