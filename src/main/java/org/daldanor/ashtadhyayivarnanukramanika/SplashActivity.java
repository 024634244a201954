/*
 * Creates the shared DBHelper in the static myDb, then starts MainActivity and finishes so that it
 * leaves the back stack.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {

    public static DBHelper myDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDb = new DBHelper(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
