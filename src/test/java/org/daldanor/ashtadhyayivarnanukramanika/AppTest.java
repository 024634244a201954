package org.daldanor.ashtadhyayivarnanukramanika;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void reset() {
        // Clears the static helper so that no test sees a helper left behind by an earlier test.
        SplashActivity.myDb = null;
    }

    static SutraActivity open(Intent intent) {
        return Robolectric.buildActivity(SutraActivity.class, intent).setup().get();
    }

    static SutraActivity open(int position) {
        return open(new Intent().putExtra("position", position));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launcherOpensDatabaseAndListShowsShippedRows() {
        ListView list = Launch.startList();
        // The shipped data has five rows, and the first row's text is "vrddhir adaic".
        assertEquals(5, list.getCount());
        assertEquals("vrddhir adaic", list.getItemAtPosition(0).toString());
    }

    @Test
    public void tappingRowOpensSutraAtItsIndex() {
        ListView list = Launch.startList();
        shadowOf(list).performItemClick(4);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(SutraActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row at list position 4 has idx 3983, which shows that the extra carries idx
        // and not the list position.
        assertEquals(3983, intent.getIntExtra("position", -1));
    }

    @Test
    public void positionFillsCardsAndHidesEmptyOnes() {
        SutraActivity a = open(2);
        // Position 2 shows index "2" and sutra number 1.1.3. Card cv3 is shown and cv6 is hidden
        // until Previous moves to position 1, which also sets selectedPosition to 1.
        assertEquals("2", text(a, R.id.txtIndex));
        assertEquals("1.1.3", text(a, R.id.sutra_2));
        assertTrue(shown(a, R.id.cv3));
        assertFalse(shown(a, R.id.cv6));
        a.findViewById(R.id.Previous).performClick();
        assertTrue(shown(a, R.id.cv6));
        assertEquals(1, MainActivity.selectedPosition);
    }

    @Test
    public void linkOpensSutraAndUnknownNumberFinishes() {
        // The link's sutra parameter uses dashes, so 1-1-2 opens 1.1.2. An unknown number shows
        // "Invalid Sutra" and finishes, and a link with no parameter also finishes.
        assertEquals("1.1.2", text(open(new Intent(Intent.ACTION_VIEW, Uri.parse("sutra://open?sutra=1-1-2"))), R.id.sutra_2));
        SutraActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("sutra://open?sutra=9-9-9")));
        assertEquals("Invalid Sutra", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertTrue(open(new Intent(Intent.ACTION_VIEW, Uri.parse("sutra://open"))).isFinishing());
    }

    @Test
    public void previousAndNextWrapAndKeepSutraWithoutRow() {
        // Previous from position 0 wraps to the last sutra, 8.4.68, and Next wraps back to 1.1.1.
        SutraActivity a = open(0);
        a.findViewById(R.id.Previous).performClick();
        assertEquals("8.4.68", text(a, R.id.sutra_2));
        a.findViewById(R.id.Next).performClick();
        assertEquals("1.1.1", text(a, R.id.sutra_2));
        a = open(3);
        a.findViewById(R.id.Next).performClick();
        // Next from position 3 shows 1.4.110.
        assertEquals("1.4.110", text(a, R.id.sutra_2));
    }

    @Test
    public void sourceOpensCommentaryAndIsOffForNamedNumbers() throws Exception {
        SutraActivity a = open(1);
        a.findViewById(R.id.btnSource1).performClick();
        // The asset path takes the part before the first dot as its folder: 1.1.2 gives
        // Vyakhya/1/1.1.2.htm.
        assertEquals("file:///android_asset/Vyakhya/1/1.1.2.htm", SutraActivity.url);
        // Opening the asset throws if the file is missing, so this checks that the path exists.
        a.getAssets().open("Vyakhya/1/1.1.2.htm").close();
        WebActivity w = Robolectric.buildActivity(WebActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        WebView wv = (WebView) w.findViewById(R.id.webView);
        assertEquals(SutraActivity.url, shadowOf(wv).getLastLoadedUrl());
        // The title is set only when the page finishes, as the title string followed by the
        // number.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, SutraActivity.url);
        assertEquals(w.getString(R.string.title_activity_web) + "1.1.2", w.getTitle().toString());
        a = open(3);
        // Source is disabled at position 3 and is enabled again after moving to Previous.
        assertFalse(a.findViewById(R.id.btnSource1).isEnabled());
        a.findViewById(R.id.Previous).performClick();
        assertTrue(a.findViewById(R.id.btnSource1).isEnabled());
    }

    @Test
    public void failedAdLoadHidesBanner() {
        // After setup, the banner is hidden in both activities.
        assertFalse(shown(open(0), R.id.adView));
        assertFalse(shown(Robolectric.setupActivity(WebActivity.class), R.id.adView));
    }

    @Test
    public void purchaseStaysUnpaidUntilProductPurchased() {
        SutraActivity a = open(0);
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onOptionsItemSelected(menu.getItem(0));
        // Picking the menu item only starts the purchase, so the flag stays false.
        assertFalse(a.removeAds);
        a.findViewById(R.id.adView).setVisibility(View.VISIBLE);
        // The banner is forced visible first, so this checks that the purchase callback hides it.
        a.onProductPurchased(BaseActivity.PRODUCT_ID, null);
        assertTrue(a.removeAds);
        assertFalse(shown(a, R.id.adView));
    }
}
