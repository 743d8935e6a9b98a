/*
 * Serializes an EventsRequest through an AwsJsonWriter by walking its batches, each batch's
 * endpoint and events, and the session nested in each event. All nesting is written inline in one
 * static method. Only Demographic and Location are handed to their own marshallers' static a
 * methods, which write onto the same writer. Every null field, and every map entry or list element
 * whose value is null, is left out, so only keys with values appear in the output.
 */
package com.amazonaws.services.pinpoint.model.transform;

import com.amazonaws.services.pinpoint.model.EndpointDemographic;
import com.amazonaws.services.pinpoint.model.EndpointLocation;
import com.amazonaws.services.pinpoint.model.Event;
import com.amazonaws.services.pinpoint.model.EventsBatch;
import com.amazonaws.services.pinpoint.model.EventsRequest;
import com.amazonaws.services.pinpoint.model.PublicEndpoint;
import com.amazonaws.services.pinpoint.model.Session;
import com.amazonaws.util.json.AwsJsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private, so only code in this transform package can reach the marshalling method.
 */
class EventsRequestJsonMarshaller {

    public static EventsRequestJsonMarshaller a;

    public EventsRequestJsonMarshaller() {
    }

    /**
     * Each a() call on the writer is matched by a later p(), and each f() by d(). Every value is
     * preceded by e() with its key name. Adding or removing a block must keep those pairs balanced
     * in the same nesting. A request whose d is null produces only the outer a()/p() pair.
     */
    public static void a(EventsRequest eventsRequest, AwsJsonWriter awsJsonWriter) throws IOException {
        awsJsonWriter.a();
        HashMap<String, EventsBatch> batchItems = eventsRequest.d;
        // A null batch map omits BatchItem altogether. An empty map still writes the BatchItem key
        // followed by a bare a()/p() pair.
        if (batchItems != null) {
            awsJsonWriter.e("BatchItem");
            awsJsonWriter.a();
            // batchItems is a HashMap, so batch keys come out in hash order rather than insertion
            // order; the same holds for the events map below.
            for (Map.Entry<String, EventsBatch> entry : batchItems.entrySet()) {
                EventsBatch eventsBatch = (EventsBatch) entry.getValue();
                // A null batch value also drops its key, because e() is only called after the null
                // check; this check-then-key order repeats for every nested map and list.
                if (eventsBatch != null) {
                    awsJsonWriter.e(entry.getKey());
                    // Sub-marshaller instances are created on first use and kept in their static a
                    // fields for later calls. The batch fields themselves are still written inline
                    // below.
                    if (EventsBatchJsonMarshaller.a == null) {
                        EventsBatchJsonMarshaller.a = new EventsBatchJsonMarshaller();
                    }
                    EventsBatchJsonMarshaller.a.getClass();
                    awsJsonWriter.a();
                    // Keys in each object are written in alphabetical order, here Address,
                    // Attributes, ChannelType, Demographic, EffectiveDate, Location, Metrics,
                    // OptOut; events and sessions below follow the same rule.
                    PublicEndpoint publicEndpoint = eventsBatch.d;
                    if (publicEndpoint != null) {
                        awsJsonWriter.e("Endpoint");
                        if (PublicEndpointJsonMarshaller.a == null) {
                            PublicEndpointJsonMarshaller.a = new PublicEndpointJsonMarshaller();
                        }
                        PublicEndpointJsonMarshaller.a.getClass();
                        awsJsonWriter.a();
                        String address = publicEndpoint.d;
                        if (address != null) {
                            awsJsonWriter.e("Address");
                            awsJsonWriter.c(address);
                        }
                        Map<String, List<String>> endpointAttributes = publicEndpoint.e;
                        if (endpointAttributes != null) {
                            awsJsonWriter.e("Attributes");
                            awsJsonWriter.a();
                            // Each attribute's list is written between f() and d(), with null
                            // elements dropped. So [x, null, y] gives x and y, an empty list still
                            // writes its key and a bare f()/d() pair, and a null list drops the
                            // key.
                            for (Map.Entry<String, List<String>> attributeEntry : endpointAttributes.entrySet()) {
                                List<String> attributeValues = (List) attributeEntry.getValue();
                                if (attributeValues != null) {
                                    awsJsonWriter.e((String) attributeEntry.getKey());
                                    awsJsonWriter.f();
                                    for (String attributeValue : attributeValues) {
                                        if (attributeValue != null) {
                                            awsJsonWriter.c(attributeValue);
                                        }
                                    }
                                    awsJsonWriter.d();
                                }
                            }
                            awsJsonWriter.p();
                        }
                        String channelType = publicEndpoint.f;
                        if (channelType != null) {
                            awsJsonWriter.e("ChannelType");
                            awsJsonWriter.c(channelType);
                        }
                        EndpointDemographic endpointDemographic = publicEndpoint.g;
                        if (endpointDemographic != null) {
                            awsJsonWriter.e("Demographic");
                            if (EndpointDemographicJsonMarshaller.a == null) {
                                EndpointDemographicJsonMarshaller.a = new EndpointDemographicJsonMarshaller();
                            }
                            EndpointDemographicJsonMarshaller.a.getClass();
                            // The Demographic body is written by that marshaller's static method,
                            // which receives this writer after the key has been written; Location
                            // below works the same way.
                            EndpointDemographicJsonMarshaller.a(endpointDemographic, awsJsonWriter);
                        }
                        String effectiveDate = publicEndpoint.h;
                        if (effectiveDate != null) {
                            awsJsonWriter.e("EffectiveDate");
                            awsJsonWriter.c(effectiveDate);
                        }
                        EndpointLocation endpointLocation = publicEndpoint.i;
                        if (endpointLocation != null) {
                            awsJsonWriter.e("Location");
                            if (EndpointLocationJsonMarshaller.a == null) {
                                EndpointLocationJsonMarshaller.a = new EndpointLocationJsonMarshaller();
                            }
                            EndpointLocationJsonMarshaller.a.getClass();
                            EndpointLocationJsonMarshaller.a(endpointLocation, awsJsonWriter);
                        }
                        Map<String, Double> endpointMetrics = publicEndpoint.j;
                        if (endpointMetrics != null) {
                            awsJsonWriter.e("Metrics");
                            awsJsonWriter.a();
                            // Metric values go through b() with the Double itself, whereas strings
                            // go through c(). For {m=1.0, n=null}, only m is written.
                            for (Map.Entry<String, Double> metricEntry : endpointMetrics.entrySet()) {
                                Double metric = (Double) metricEntry.getValue();
                                if (metric != null) {
                                    awsJsonWriter.e((String) metricEntry.getKey());
                                    awsJsonWriter.b(metric);
                                }
                            }
                            awsJsonWriter.p();
                        }
                        String optOut = publicEndpoint.k;
                        if (optOut != null) {
                            awsJsonWriter.e("OptOut");
                            awsJsonWriter.c(optOut);
                        }
                        // Matches the a() written at the start of the Endpoint block; Events
                        // follows at the same level inside the batch.
                        awsJsonWriter.p();
                    }
                    HashMap<String, Event> events = eventsBatch.e;
                    if (events != null) {
                        awsJsonWriter.e("Events");
                        awsJsonWriter.a();
                        // Event keys are taken from eventsBatch.e as they stand; each event's
                        // fields follow in alphabetical order from AppPackageName to Timestamp.
                        for (Map.Entry<String, Event> eventEntry : events.entrySet()) {
                            Event event = (Event) eventEntry.getValue();
                            if (event != null) {
                                awsJsonWriter.e(eventEntry.getKey());
                                if (EventJsonMarshaller.a == null) {
                                    EventJsonMarshaller.a = new EventJsonMarshaller();
                                }
                                EventJsonMarshaller.a.getClass();
                                awsJsonWriter.a();
                                String appPackageName = event.d;
                                if (appPackageName != null) {
                                    awsJsonWriter.e("AppPackageName");
                                    awsJsonWriter.c(appPackageName);
                                }
                                String appTitle = event.e;
                                if (appTitle != null) {
                                    awsJsonWriter.e("AppTitle");
                                    awsJsonWriter.c(appTitle);
                                }
                                String appVersionCode = event.f;
                                if (appVersionCode != null) {
                                    awsJsonWriter.e("AppVersionCode");
                                    awsJsonWriter.c(appVersionCode);
                                }
                                Map<String, String> eventAttributes = event.g;
                                if (eventAttributes != null) {
                                    awsJsonWriter.e("Attributes");
                                    awsJsonWriter.a();
                                    for (Map.Entry<String, String> attributeEntry : eventAttributes.entrySet()) {
                                        String attributeValue = (String) attributeEntry.getValue();
                                        if (attributeValue != null) {
                                            awsJsonWriter.e((String) attributeEntry.getKey());
                                            awsJsonWriter.c(attributeValue);
                                        }
                                    }
                                    awsJsonWriter.p();
                                }
                                String clientSdkVersion = event.h;
                                if (clientSdkVersion != null) {
                                    awsJsonWriter.e("ClientSdkVersion");
                                    awsJsonWriter.c(clientSdkVersion);
                                }
                                String eventType = event.i;
                                if (eventType != null) {
                                    awsJsonWriter.e("EventType");
                                    awsJsonWriter.c(eventType);
                                }
                                Map<String, Double> eventMetrics = event.j;
                                if (eventMetrics != null) {
                                    awsJsonWriter.e("Metrics");
                                    awsJsonWriter.a();
                                    for (Map.Entry<String, Double> metricEntry : eventMetrics.entrySet()) {
                                        Double metric = (Double) metricEntry.getValue();
                                        if (metric != null) {
                                            awsJsonWriter.e((String) metricEntry.getKey());
                                            awsJsonWriter.b(metric);
                                        }
                                    }
                                    awsJsonWriter.p();
                                }
                                String sdkName = event.k;
                                if (sdkName != null) {
                                    awsJsonWriter.e("SdkName");
                                    awsJsonWriter.c(sdkName);
                                }
                                // The session is written inline: Duration is an Integer passed to
                                // b(), and Id, StartTimestamp and StopTimestamp are strings.
                                // Timestamps go out exactly as stored on the model, with no
                                // parsing or formatting here.
                                Session session = event.l;
                                if (session != null) {
                                    awsJsonWriter.e("Session");
                                    if (SessionJsonMarshaller.a == null) {
                                        SessionJsonMarshaller.a = new SessionJsonMarshaller();
                                    }
                                    SessionJsonMarshaller.a.getClass();
                                    awsJsonWriter.a();
                                    Integer duration = session.d;
                                    if (duration != null) {
                                        awsJsonWriter.e("Duration");
                                        awsJsonWriter.b(duration);
                                    }
                                    String sessionId = session.e;
                                    if (sessionId != null) {
                                        awsJsonWriter.e("Id");
                                        awsJsonWriter.c(sessionId);
                                    }
                                    String startTimestamp = session.f;
                                    if (startTimestamp != null) {
                                        awsJsonWriter.e("StartTimestamp");
                                        awsJsonWriter.c(startTimestamp);
                                    }
                                    String stopTimestamp = session.g;
                                    if (stopTimestamp != null) {
                                        awsJsonWriter.e("StopTimestamp");
                                        awsJsonWriter.c(stopTimestamp);
                                    }
                                    awsJsonWriter.p();
                                }
                                String timestamp = event.m;
                                if (timestamp != null) {
                                    awsJsonWriter.e("Timestamp");
                                    awsJsonWriter.c(timestamp);
                                }
                                awsJsonWriter.p();
                            }
                        }
                        // This and the following p() calls match, in order, the a() calls for the
                        // events map, the batch, the BatchItem map and the request itself.
                        awsJsonWriter.p();
                    }
                    awsJsonWriter.p();
                }
            }
            awsJsonWriter.p();
        }
        awsJsonWriter.p();
    }
}
