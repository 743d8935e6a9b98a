/*
 * Member-less type shared by ProductVariant and UnknownMerchandise, so either can be returned as
 * cart line merchandise.
 */
package app.enums;

public interface Merchandise {
}
