/*
 * Shows, with zoom controls, the HTML page whose address SutraActivity.url holds at creation time,
 * and titles the screen after the loaded file. The ad banner follows the same rules as in
 * SutraActivity: hidden when removeAds is set, when a load fails, or after a purchase.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebActivity extends BaseActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView wv = (WebView) findViewById(R.id.webView);
        wv.loadUrl(SutraActivity.url);
        wv.clearCache(true);
        wv.getSettings().setDisplayZoomControls(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setSupportZoom(true);

        wv.setWebViewClient(new WebViewClient() {
            // Title shows the page's file name without its ".htm" ending
            public void onPageFinished(WebView view,String url){
                // Takes the text after the last '/' and drops the last four characters, so
                // ".../Vyakhya/1/1.1.1.htm" adds "1.1.1" to the title string.
                setTitle(getResources().getString(R.string.title_activity_web)+url.substring(url.lastIndexOf('/')+1,url.length()-4));
            }

        });
        mAdView=(AdView)findViewById(R.id.adView);
        // The banner becomes visible only after an ad has loaded.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        if(removeAds)
            mAdView.setVisibility(View.GONE);
        else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        super.onProductPurchased(productId,details);
        findViewById(R.id.adView).setVisibility(View.GONE);
    }
}
