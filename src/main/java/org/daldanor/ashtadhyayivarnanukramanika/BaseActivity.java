/*
 * Base for the app's activities that sells one in-app product, removal of ads, and keeps whether
 * it is owned in removeAds for subclasses to read. onCreate opens the billing connection and reads
 * ownership, the options menu starts the purchase, and billing results come back through
 * onActivityResult. The connection is released in onDestroy.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/** removeAds: the one product, which removes the ads, is bought. The menu buys it. */
public class BaseActivity extends Activity implements BillingProcessor.IBillingHandler {

    static final String PRODUCT_ID = "remove_ads";
    protected boolean removeAds;
    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bp = new BillingProcessor(this, getString(R.string.license_key), this);
        // Ownership is read once here; after this only onProductPurchased changes the flag.
        removeAds = bp.isPurchased(PRODUCT_ID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.remove_ads);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item starts the purchase, since the menu holds only the one entry.
        bp.purchase(this, PRODUCT_ID);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first claim on each result; only results it does not handle reach the
        // superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        bp.release();
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The productId is not checked; there is only one product to buy.
        removeAds = true;
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
