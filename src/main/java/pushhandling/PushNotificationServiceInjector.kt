package pushhandling

/** The component that builds the push service's dependencies (di.ServiceComponentImpl). */
interface PushNotificationServiceInjector
