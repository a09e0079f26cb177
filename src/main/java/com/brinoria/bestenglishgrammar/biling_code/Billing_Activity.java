package com.brinoria.bestenglishgrammar.biling_code;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brinoria.bestenglishgrammar.SharedPreference;

import billing.service.BillingService;

/**
 * The purchase screen of the ad-free version. It asks the billing service; only a purchase the
 * service confirms sets the "purchase" preference to "yes", which the purchase dialog reads.
 */
public class Billing_Activity extends Activity {

    public static final String PRODUCT_ID = "ad_free";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        // || stops at the first true, so an owned product is not bought again.
        if (BillingService.isPurchased(this, PRODUCT_ID) || BillingService.purchase(this, PRODUCT_ID)) {
            // This line is reached only when the service confirms; otherwise the preference keeps
            // its old value.
            new SharedPreference().putString(this, "purchase", "yes");
            message.setText("You have purchased successfully.");
        } else {
            message.setText("The purchase is not done.");
        }
        setContentView(message);
    }
}
