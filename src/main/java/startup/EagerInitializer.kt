package startup

/**
 * Injected into the application at start; nothing reads it after injection, so its only effect is
 * that the component builds it then.
 */
class EagerInitializer
