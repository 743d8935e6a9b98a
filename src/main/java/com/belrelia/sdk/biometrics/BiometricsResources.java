/*
 * Holds no members, and the private constructor blocks creating instances.
 */
package com.belrelia.sdk.biometrics;

public final class BiometricsResources {
    private BiometricsResources() {
    }
}
