/*
 * Describes one table column; toString returns only the name, so joined lists form SQL column
 * lists.
 */
package com.aldaza.conocecuba.db;

public class DatabaseTableInfo {

    public enum DatabaseTableType{
        TEXT, INTEGER, DOUBLE, BLOB
    }

    public String name;
    public DatabaseTableType type;

    @Override
    public String toString() {
        return name;
    }
}
