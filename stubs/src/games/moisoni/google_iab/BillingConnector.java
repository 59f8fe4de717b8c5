// Stand-in for the in-app billing library (a billing service is not rebuilt here; there is no store).
// It answers unpaid: a purchase fails unless a test's own call to markPaid has marked that product
// paid. Non-consumables bought are owned for the rest of the process. The key is kept and checks
// nothing. Results arrive on the main looper.
package games.moisoni.google_iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import games.moisoni.google_iab.enums.ErrorType;
import games.moisoni.google_iab.enums.ProductType;
import games.moisoni.google_iab.models.BillingResponse;
import games.moisoni.google_iab.models.ProductInfo;
import games.moisoni.google_iab.models.PurchaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingConnector {
    private static final Set<String> paid = new HashSet<>();
    private static final Set<String> owned = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String base64Key;
    private List<String> consumableIds = new ArrayList<>();
    private List<String> nonConsumableIds = new ArrayList<>();
    private boolean shouldAutoAcknowledge;
    private boolean shouldAutoConsume;
    private boolean shouldEnableLogging;
    private boolean released;
    private BillingEventListener listener;

    public BillingConnector(Context context, String base64Key) {
        this.base64Key = base64Key;
    }

    /** For tests only: the player pays for this product from now on. */
    public static void markPaid(String productId) {
        paid.add(productId);
    }

    public BillingConnector setConsumableIds(List<String> consumableIds) {
        this.consumableIds = consumableIds;
        return this;
    }

    public BillingConnector setNonConsumableIds(List<String> nonConsumableIds) {
        this.nonConsumableIds = nonConsumableIds;
        return this;
    }

    public BillingConnector autoAcknowledge() {
        shouldAutoAcknowledge = true;
        return this;
    }

    public BillingConnector autoConsume() {
        shouldAutoConsume = true;
        return this;
    }

    public BillingConnector enableLogging() {
        shouldEnableLogging = true;
        return this;
    }

    public void setBillingEventListener(BillingEventListener listener) {
        this.listener = listener;
    }

    /** Reports the products, then the non-consumables owned already. */
    public BillingConnector connect() {
        handler.post(() -> {
            List<ProductInfo> products = new ArrayList<>();
            List<PurchaseInfo> purchases = new ArrayList<>();
            for (String id : consumableIds) {
                products.add(new ProductInfo(id));
            }
            for (String id : nonConsumableIds) {
                products.add(new ProductInfo(id));
                if (owned.contains(id)) {
                    purchases.add(new PurchaseInfo(id, UUID.randomUUID().toString(), true));
                }
            }
            listener.onProductsFetched(products);
            listener.onPurchasedProductsFetched(ProductType.INAPP, purchases);
        });
        return this;
    }

    public void purchase(Activity activity, String productId) {
        handler.post(() -> {
            boolean consumable = consumableIds.contains(productId);
            // Release only blocks purchases here; connect still reports products afterward.
            if (released) {
                error(ErrorType.CLIENT_NOT_READY, "The connector was released.", -1);
            } else if (!consumable && !nonConsumableIds.contains(productId)) {
                error(ErrorType.PRODUCT_NOT_EXIST, "Unknown product: " + productId, 4);
            } else if (owned.contains(productId)) {
                error(ErrorType.ITEM_ALREADY_OWNED, "Already owned: " + productId, 7);
            } else if (!paid.contains(productId)) {
                error(ErrorType.BILLING_UNAVAILABLE, "Not paid: " + productId, 3);
            } else {
                PurchaseInfo purchase = new PurchaseInfo(productId, UUID.randomUUID().toString(), false);
                listener.onProductsPurchased(Collections.singletonList(purchase));
                // A consumable bought without autoConsume is neither consumed nor marked owned,
                // and one consumed here never is, so either can be bought again at once; Play
                // Billing keeps an unconsumed purchase owned until it is consumed.
                if (consumable && shouldAutoConsume) {
                    listener.onPurchaseConsumed(purchase);
                } else if (!consumable && shouldAutoAcknowledge) {
                    owned.add(productId);
                    listener.onPurchaseAcknowledged(
                            new PurchaseInfo(productId, purchase.getPurchaseToken(), true));
                }
            }
        });
    }

    public void release() {
        released = true;
    }

    private void error(ErrorType type, String message, int responseCode) {
        if (shouldEnableLogging) {
            Log.d("BillingConnector", type + ": " + message);
        }
        listener.onBillingError(this, new BillingResponse(type, message, responseCode));
    }
}
