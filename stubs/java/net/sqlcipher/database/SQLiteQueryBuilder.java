// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteQueryBuilder: hands on to Android's.
package net.sqlcipher.database;

public class SQLiteQueryBuilder {

    public static String buildQueryString(boolean distinct, String tables, String[] columns, String where,
                                          String groupBy, String having, String orderBy, String limit) {
        return android.database.sqlite.SQLiteQueryBuilder.buildQueryString(distinct, tables, columns, where,
                groupBy, having, orderBy, limit);
    }
}
