// Stand-in for LitePal (org.litepal.LitePalDB): names another database file (for example one per user) for LitePal.use().
package org.litepal;

public class LitePalDB {
    private final String dbName;
    private final int version;

    public LitePalDB(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
    }

    /** A database of the given name with the version of assets/litepal.xml. */
    public static LitePalDB fromDefault(String dbName) {
        return new LitePalDB(dbName, 0);
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }
}
