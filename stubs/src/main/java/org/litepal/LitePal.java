// Stand-in for LitePal (org.litepal.LitePal): opens the SQLite database named in assets/litepal.xml (dbname, version), or the one chosen with use().
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class LitePal {
    private static Context sContext;
    private static LitePalDB sUsed;
    private static SQLiteOpenHelper sHelper;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        closeHelper();
    }

    /** Switches to another database file; tables are created there as models are used. */
    public static synchronized void use(LitePalDB litePalDB) {
        sUsed = litePalDB;
        closeHelper();
    }

    public static synchronized void useDefault() {
        sUsed = null;
        closeHelper();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
            LitePalDB conf = readConfig();
            String name = sUsed != null ? sUsed.getDbName() : conf.getDbName();
            int version = sUsed != null && sUsed.getVersion() > 0 ? sUsed.getVersion() : conf.getVersion();
            if (!name.endsWith(".db")) name = name + ".db";
            // onCreate and onUpgrade do nothing here, so tables and columns are only added as
            // models are used, and are never dropped or retyped; LitePal builds the mapped tables
            // and reshapes them on a version rise.
            sHelper = new SQLiteOpenHelper(sContext, name, null, Math.max(1, version)) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Tables and new columns are made when a model is used.
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static void closeHelper() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    /**
     * Only dbname and version are read; LitePal also reads the mapping list.
     */
    private static LitePalDB readConfig() {
        String name = "litepal";
        int version = 1;
        try (InputStream in = sContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String value = parser.getAttributeValue(null, "value");
                if ("dbname".equals(parser.getName()) && value != null) name = value.trim();
                if ("version".equals(parser.getName()) && value != null) version = Integer.parseInt(value.trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        return new LitePalDB(name, version);
    }
}
