// Stand-in for the in-app billing library (a billing service is not rebuilt here; there is no store).
package games.moisoni.google_iab.enums;

/**
 * Only four of the library's error types exist here.
 */
public enum ErrorType {
    CLIENT_NOT_READY,
    PRODUCT_NOT_EXIST,
    BILLING_UNAVAILABLE,
    ITEM_ALREADY_OWNED
}
