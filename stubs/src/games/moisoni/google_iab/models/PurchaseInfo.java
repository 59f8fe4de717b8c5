// Stand-in for the in-app billing library (a billing service is not rebuilt here; there is no store).
package games.moisoni.google_iab.models;

/**
 * Only product, token and acknowledgement; the library's also carries order data.
 */
public class PurchaseInfo {
    private final String product;
    private final String purchaseToken;
    private final boolean acknowledged;

    public PurchaseInfo(String product, String purchaseToken, boolean acknowledged) {
        this.product = product;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public String getProduct() {
        return product;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
