package org.daldanor.ashtadhyayivarnanukramanika;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/** The sutra table, filled from assets/sutras.tsv: a line a sutra, its fields tab-separated. */
public class DBHelper extends SQLiteOpenHelper {

    private final Context context;

    public DBHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the version would keep the old table and rows
        // as they are.
        super(context, "sutras.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sutra (idx INTEGER PRIMARY KEY, grp INTEGER, sutraNumber TEXT, note TEXT, meaning TEXT, text TEXT, explanation TEXT)");
        // Runs only when the database file does not exist yet, so later edits to the asset reach
        // only new databases.
        try (Scanner in = new Scanner(context.getAssets().open("sutras.tsv"), "UTF-8")) {
            // With limit -1, trailing empty fields are kept, so a line ending in tabs still gives
            // a value for every column.
            while (in.hasNextLine())
                db.execSQL("INSERT INTO sutra VALUES (?,?,?,?,?,?,?)", in.nextLine().split("\t", -1));
        } catch (IOException e) {
            // A missing asset makes creation fail instead of leaving an empty table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row whose index is x, with the cursor on it, or null when there is none. */
    public Cursor getData(int x) {
        Cursor res = getReadableDatabase().rawQuery("SELECT * FROM sutra WHERE idx = ?", new String[]{"" + x});
        if (res.moveToFirst())
            return res;
        res.close();
        return null;
    }

    /** The index of the row with that number, on its first row; count 0 when there is none. */
    public Cursor getIndex(String sutraNumber) {
        Cursor res = getReadableDatabase().rawQuery("SELECT idx FROM sutra WHERE sutraNumber = ?", new String[]{sutraNumber});
        // The caller must check getCount and close the cursor.
        res.moveToFirst();
        return res;
    }

    public Cursor getAll() {
        return getReadableDatabase().rawQuery("SELECT idx, text FROM sutra ORDER BY idx", null);
    }
}
