package intelligent.dorletec.com.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The phone's media provider (authority "media") as the host has it, registered by HostApplication:
 * the system's sounds on the internal volume, two ringtones and two notification sounds, where
 * RingtoneManager lists them and Ringtone names them; a sound's type is what lets it become a default.
 * Its audio table answers content://media/&lt;volume&gt;/audio/media[/id] with the caller's columns,
 * selection and order; other volumes hold nothing. A picture saved to the gallery (images) is taken
 * into a file of the cache.
 */
public class HostMediaStore extends ContentProvider {
    /** Each sound: id, title, ringtone (1) or notification sound. Ids 1 and 2 are the sounds the phone is set to. */
    public static final Object[][] SOUNDS = {{1, "Adara", 0}, {2, "Atria", 1}, {3, "Argon", 0}, {4, "Callisto", 1}};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, volume TEXT, title TEXT, title_key TEXT, mime_type TEXT,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)");
        for (Object[] sound : SOUNDS) {
            int ringtone = (int) sound[2];
            db.execSQL("INSERT INTO audio VALUES (?, 'internal', ?, ?, 'audio/ogg', ?, ?, 0)",
                    new Object[]{sound[0], sound[1], sound[1].toString().toLowerCase(), ringtone, 1 - ringtone});
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        List<String> args = new ArrayList<>(Arrays.asList(path.get(0)));
        String where = "volume=?";
        if (path.size() > 3) {
            where += " AND _id=?";
            args.add(path.get(3));
        }
        if (selection != null) {
            where += " AND (" + selection + ")";
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return db.query("audio", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        if (uri.getPathSegments().size() < 4) return null;
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPathSegments().contains("images")) return Uri.withAppendedPath(uri, "1");
        throw new UnsupportedOperationException("the phone's sounds are fixed");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!uri.getPathSegments().contains("images")) return super.openFile(uri, mode);
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "gallery.jpg"),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the phone's sounds are fixed");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().contains("images")) return 1;
        throw new UnsupportedOperationException("the phone's sounds are fixed");
    }
}
