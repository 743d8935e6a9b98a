/*
 * Holds no members, and the private constructor blocks creating instances.
 */
package com.belrelia.sdk.base;

public final class BaseResources {
    private BaseResources() {
    }
}
