// Stand-in for the in-app billing library (a billing service is not rebuilt here; there is no store).
package games.moisoni.google_iab.enums;

/**
 * Only INAPP here; the library also has subscription types.
 */
public enum ProductType {
    INAPP
}
