/*
 * Shows every sutra's text in index order, read from the shared database that SplashActivity
 * opens. Tapping a row opens SutraActivity for that row's index, and on each resume the list
 * scrolls to the static selectedPosition.
 */
package org.daldanor.ashtadhyayivarnanukramanika;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    public static int selectedPosition;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<Word> words = new ArrayList<>();
        // SplashActivity must have run first, since myDb is assigned in its onCreate.
        Cursor res = SplashActivity.myDb.getAll();
        while (res.moveToNext())
            words.add(new Word(res.getInt(0), words.size(), res.getString(1)));
        res.close();
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, words));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SutraActivity.class);
                // Sends the row's idx, not its list position; the fifth row (position 4) carries
                // 3983.
                intent.putExtra("position", words.get(position).index);
                startActivity(intent);
            }
        });
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectedPosition is static, so whichever activity last set it decides the scroll.
        list.setSelection(selectedPosition);
    }
}
