/*
 * Holds no members, and the private constructor blocks creating instances.
 */
package com.belrelia.sdk.bank;

public final class BankResources {
    private BankResources() {
    }
}
