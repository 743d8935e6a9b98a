/*
 * Handles a tap on a notification. When the static client d is set, it reads an attribute map from
 * the intent extras and copies it into the analytics client. It then records and submits an event
 * typed by the source type, and opens a URL, a deep link or the app's launch activity. When d is
 * null it only forwards the extras to the launch activity of the package the incoming intent
 * names. The activity finishes itself at the end of onCreate.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazonaws.logging.Log;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.amazonaws.mobileconnectors.pinpoint.internal.core.PinpointContext;

import java.util.Map;

public class PinpointNotificationActivity extends Activity {
    /**
     * Static and volatile so a client assigned from another thread is seen by onCreate; while it
     * is null, onCreate records nothing and takes the relaunch branch at the bottom.
     */
    public static volatile NotificationClient d;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (d != null) {
            EventSourceType eventSourceType = EventSourceType.a(extras);
            NotificationClient client = d;
            // This map decides everything below: a null map skips the analytics steps and the URL
            // or app opening, leaving only finish().
            Map<String, String> eventAttributes = eventSourceType.a.a(extras);
            NotificationClientBase base = client.a;
            if (eventAttributes != null) {
                EventSourceType sourceType = EventSourceType.a(extras);
                SessionClient sessionClient = base.a.m;
                if (sessionClient != null) {
                    // The session client's a() call runs while holding that object's monitor, so
                    // other code synchronizing on the same client cannot interleave with it.
                    synchronized (sessionClient) {
                        sessionClient.a();
                    }
                }
                AnalyticsClient analyticsClient = base.a.k;
                analyticsClient.b();
                // Null values are skipped here, so of the two checks below only the key check can
                // fire. For {k1=v1, k2=null}, only k1 reaches analyticsClient.b, while the putAll
                // after the loop copies both entries into analyticsClient.f.
                for (Map.Entry<String, String> entry : eventAttributes.entrySet()) {
                    if (entry.getValue() != null) {
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        Log log = AnalyticsClient.j;
                        if (key == null) {
                            log.h("Null attribute name provided to addGlobalAttribute.");
                        } else if (value == null) {
                            log.h("Null attribute value provided to addGlobalAttribute.");
                        } else {
                            analyticsClient.b.put(key, value);
                        }
                    }
                }
                analyticsClient.f.putAll(eventAttributes);
                String eventType = sourceType.b;
                AnalyticsClient eventClient = base.a.k;
                eventClient.getClass();
                Log analyticsLog = AnalyticsClient.j;
                // Both checks throw out of onCreate before finish() is reached; a 50-character
                // type passes, a 51-character one is rejected.
                if (eventType == null) {
                    analyticsLog.g("Null eventType provided to addGlobalAttribute.");
                    throw new IllegalArgumentException("The eventType passed into create event was null");
                } else if (eventType.length() > 50) {
                    analyticsLog.g("The event type is too long, the max event type length is 50 characters.");
                    throw new IllegalArgumentException("The eventType passed into create event was too long");
                } else {
                    AnalyticsEvent event = eventClient.c(eventType, eventClient.h, null, null);
                    base.a.k.d(event);

                    AnalyticsClient submitClient = base.a.k;
                    submitClient.getClass();
                    analyticsLog.a("Submitting events.");
                    submitClient.i.g();
                    // The action is picked by precedence: pinpoint.url first, then
                    // pinpoint.deeplink, then opening the app. With both keys present only the url
                    // is used; it is passed to base.b with false, a deep link with true.
                    String url = extras.getString("pinpoint.url");
                    if (url != null) {
                        base.b(url, false);
                        NotificationClient.PushResult result = NotificationClient.PushResult.NOT_HANDLED;
                    } else {
                        String deepLink = extras.getString("pinpoint.deeplink");
                        if (deepLink != null) {
                            base.b(deepLink, true);
                            NotificationClient.PushResult result = NotificationClient.PushResult.NOT_HANDLED;
                        } else {
                            // A missing pinpoint.openApp key is only logged; this branch opens the
                            // app either way.
                            if (extras.getString("pinpoint.openApp") == null) {
                                NotificationClientBase.d
                                        .h("No key/value present to determine action for pinpoint notification, default to open app.");
                            }
                            PinpointContext context = base.a;
                            Intent launchIntentForPackage = context.i.getPackageManager()
                                    .getLaunchIntentForPackage(context.i.getPackageName());
                            if (launchIntentForPackage == null) {
                                NotificationClientBase.d.g("Couldn't get app launch intent for pinpoint notification.");
                            } else {
                                // The flags are set and the package restriction cleared before the
                                // intent is started through context.i.
                                launchIntentForPackage.setFlags(270532608);
                                launchIntentForPackage.setPackage(null);
                                context.i.startActivity(launchIntentForPackage);
                            }
                            NotificationClient.PushResult result = NotificationClient.PushResult.NOT_HANDLED;
                        }
                    }
                }
            } else {
                NotificationClient.PushResult result = NotificationClient.PushResult.NOT_HANDLED;
            }
        } else {
            // Fallback when no client is set: the incoming extras are copied onto the launch
            // intent, so the launched activity receives the same notification data.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(intent.getPackage());
            launchIntent.putExtras(extras);
            startActivity(launchIntent);
        }
        // Reached after either branch, unless one of the exceptions above was thrown.
        finish();
    }
}
