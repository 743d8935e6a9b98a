/*
 * Empty marker interface implemented by VerificationEventType.
 */
package app.verification;

public interface VerificationEventMarker {}
