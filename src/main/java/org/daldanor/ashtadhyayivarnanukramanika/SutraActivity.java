/*
 * Shows one sutra at a time from the database row held in x, with steps back and forward, a link
 * to its commentary page and an ad banner. onCreate picks the starting row from the "position"
 * extra or, when launched by a VIEW link, from the "sutra" query parameter. It then binds the
 * views before calling changeValues, which writes to them. changeValues reads the row through
 * SplashActivity.myDb and fills the screen. The source button writes the static url that
 * WebActivity reads when it starts.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SutraActivity extends BaseActivity {


    /**
     * Shared with WebActivity, which loads whatever page this holds when it is created; the source
     * button rewrites it just before starting that activity.
     */
    public static String url = "";
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private TextView text4;
    private TextView text5;
    private TextView text6;
    private TextView txtIndex;
    private CardView cv1;
    private CardView cv2;
    private CardView cv3;
    private CardView cv4;
    private CardView cv5;
    private CardView cv6;
    private CardView cv7;
    private Sutra sutra;
    /**
     * Row position passed to getData; onCreate sets it, and the Previous and Next buttons move it
     * between 0 and 3983.
     */
    private int x=0;
    private Button button;
    private AdView mAdView;

    /**
     * Reloads every view from row x. If getData returns null nothing changes. Otherwise the
     * cursor's seven columns become a Sutra and the cursor is closed. Each optional card is hidden
     * when its string is empty: an empty note sets cv3 to GONE, while the other cards follow their
     * own fields.
     */
    private void changeValues(){
        // Creates the shared helper if it is not set yet, so the query below has a database to
        // read.
        if(SplashActivity.myDb==null)
            SplashActivity.myDb=new DBHelper(this);
        Cursor res=SplashActivity.myDb.getData(x);
        if(res==null)
            return;
        sutra=new Sutra(res.getInt(0), res.getInt(1), res.getString(2), res.getString(3), res.getString(4), res.getString(5), res.getString(6));
        res.close();
        // Publishes the shown sutra's index through the static MainActivity.selectedPosition.
        MainActivity.selectedPosition=sutra.index;
        txtIndex.setText(""+sutra.index);

        if(sutra.note.equals(""))
            cv3.setVisibility(View.GONE);
        else cv3.setVisibility(View.VISIBLE);
        if(sutra.meaning.equals(""))
            cv4.setVisibility(View.GONE);
        else cv4.setVisibility(View.VISIBLE);
        if(sutra.text.equals("")) {
            cv5.setVisibility(View.GONE);
        }
        else cv5.setVisibility(View.VISIBLE);
        if(sutra.explanation.equals("")) {
            cv6.setVisibility(View.GONE);
        }
        else cv6.setVisibility(View.VISIBLE);
        text1.setText(""+sutra.group);
        text2.setText(sutra.sutraNumber);
        text3.setText(sutra.note);
        text4.setText(sutra.meaning);
        text5.setText(sutra.text);
        text6.setText(sutra.explanation);

        // The source button is off for these sutras and on again for every other.
        button.setEnabled(!(sutra.sutraNumber.equals("1.4.110")||
                sutra.sutraNumber.equals("2.1.72")||
                sutra.sutraNumber.equals("4.2.8")||
                sutra.sutraNumber.equals("4.4.104")||
                sutra.sutraNumber.equals("5.2.53")));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sutra);
        x = MainActivity.selectedPosition;

        Intent intent = getIntent();
        x = intent.getIntExtra("position",1);
        String action = intent.getAction();
        Uri query = intent.getData();

        // Opened from a link: look up the sutra number given in the "sutra" query parameter
        if (action!=null&&action.equals(Intent.ACTION_VIEW)&&query!=null&&!query.equals("")) {
            System.out.print(query);
            String sut=query.getQueryParameter("sutra");
            if(sut==null)
                sut="";
            // Dashes become dots, so "1-1-1" turns into "1.1.1" before the lookup.
            sut=sut.replace('-','.');
            System.out.print(sut);
            if(SplashActivity.myDb==null)
                SplashActivity.myDb=new DBHelper(this);
            // An empty cursor means no match; otherwise column 0 of the first row becomes the
            // starting position x.
            Cursor res=SplashActivity.myDb.getIndex(sut);
            if (res.getCount() == 0) {
                Toast.makeText(SutraActivity.this, "Invalid Sutra", Toast.LENGTH_SHORT).show();
                SutraActivity.this.finish();
            }else{
                x=res.getInt(0);
            }
            res.close();
        }

        // Views are bound before changeValues runs, since it writes to all of the text views,
        // cards and the button.
        cv1=(CardView)findViewById(R.id.cv1);
        cv2=(CardView)findViewById(R.id.cv2);
        cv3=(CardView)findViewById(R.id.cv3);
        cv4=(CardView)findViewById(R.id.cv4);
        cv5=(CardView)findViewById(R.id.cv5);
        cv6=(CardView)findViewById(R.id.cv6);
        cv7=(CardView)findViewById(R.id.cv7);
        text1=(TextView)findViewById(R.id.sutra_1);
        text2=(TextView)findViewById(R.id.sutra_2);
        text3=(TextView)findViewById(R.id.sutra_3);
        text4=(TextView)findViewById(R.id.sutra_4);
        text5=(TextView)findViewById(R.id.sutra_5);
        text6=(TextView)findViewById(R.id.sutra_6);
        txtIndex=(TextView)findViewById(R.id.txtIndex);

        url = "file:///android_asset/Vyakhya/1/1.1.1.htm";
        button = (Button) findViewById(R.id.btnSource1);
        changeValues();
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SutraActivity.this, WebActivity.class);
                // The folder is the sutra number's first character as a digit: "3.2.1" gives
                // .../Vyakhya/3/3.2.1.htm. The url is set before startActivity because WebActivity
                // reads it in onCreate.
                url = "file:///android_asset/Vyakhya/"+(sutra.sutraNumber.charAt(0)-'0')+"/"+sutra.sutraNumber+".htm";
                startActivity(intent);
            };
        });

        // Previous and Next wrap around between the first and the last entry
        Button b = (Button)findViewById(R.id.Previous);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // At 0 or below this jumps to 3983; Next does the reverse, going from 3983 or
                    // above to 0.
                    if (x <= 0)
                        x = 3983;
                    else
                        x--;
                    changeValues();
                }catch(Exception e){

                }

            }
        });
        b = (Button)findViewById(R.id.Next);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (x >= 3983)
                        x = 0;
                    else
                        x++;
                    changeValues();
                }catch (Exception e){

                }
            }
        });

        mAdView=(AdView)findViewById(R.id.adView);
        // The banner is shown only once an ad loads, and hidden if loading fails.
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

        // When removeAds is set no request is made and the banner stays hidden.
        if(removeAds)
            mAdView.setVisibility(View.GONE);
        else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * After the base class handles the purchase, the banner on this screen is hidden too.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        super.onProductPurchased(productId,details);
        findViewById(R.id.adView).setVisibility(View.GONE);
    }
}
