/*
 * Starts the app the way the system would: it runs SplashActivity, then builds MainActivity from
 * the intent that the splash started, and returns its list. start prints each row's text.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its host would and prints the list's rows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static ListView startList() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Uses the intent the splash actually started, and the splash runs first, so myDb is
        // already set.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // MainActivity sets the list as its whole content view, so the list is the only child of
        // the content frame.
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() {
        ListView list = startList();
        for (int i = 0; i < list.getCount(); i++)
            System.out.println(list.getItemAtPosition(i));
    }
}
