// Stand-in for the app store's billing service, which is not rebuilt here: nothing is ever bought.
package billing.service;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers "not purchased" for every product unless a test has set the answer with
 * setPurchasedForTest. A purchase cannot be made: purchase() always returns false.
 */
public final class BillingService {
    private static final Map<String, Boolean> PURCHASED_FOR_TEST = new HashMap<String, Boolean>();

    private BillingService() {
    }

    public static synchronized boolean isPurchased(Context context, String productId) {
        Boolean purchased = PURCHASED_FOR_TEST.get(productId);
        return purchased != null && purchased;
    }

    /** The store is not here, so the purchase is never made. */
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }

    /** For tests: makes isPurchased answer the given value for productId. */
    public static synchronized void setPurchasedForTest(String productId, boolean purchased) {
        PURCHASED_FOR_TEST.put(productId, purchased);
    }
}
