// Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (its native library cannot load on a desktop
// JVM): the cursor type that the stand-in SQLiteDatabase returns, an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
