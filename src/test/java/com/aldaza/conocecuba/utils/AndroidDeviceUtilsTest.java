/*
 * Checks how AndroidDeviceUtils recognises and imports the app's database.
 * testDirectoryForVersion3 must give -1 for an empty folder and for a text file named
 * conocecuba.db, and 1 for the prepared app directory. importDatabaseFile copies a database from
 * another folder into the app directory. It rejects a file that is not a database with
 * IllegalStateException and leaves the current database in place.
 */
package com.aldaza.conocecuba.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aldaza.conocecuba.AppTestCase;
import com.aldaza.conocecuba.TestUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class AndroidDeviceUtilsTest extends AppTestCase {

    /**
     * mkdirs leaves an existing folder as it is, so both files in "sd" share one folder.
     */
    private File folder(String name) {
        File dir = new File(app().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void testDirectoryForVersion3TellsADatabaseFromOtherFiles() throws Exception {
        assertEquals(-1, AndroidDeviceUtils.testDirectoryForVersion3(folder("empty")));

        File other = folder("other");
        try (FileOutputStream out = new FileOutputStream(new File(other, "conocecuba.db"))) {
            out.write("some text, not a database".getBytes());
        }
        assertEquals(-1, AndroidDeviceUtils.testDirectoryForVersion3(other));

        TestUtil.downloadDatabase();
        assertEquals(1, AndroidDeviceUtils.testDirectoryForVersion3(new File(app().getAppDirectory())));
    }

    @Test
    public void importDatabaseFileTakesOnlyTheAppsDatabase() throws Exception {
        TestUtil.downloadDatabase();
        File appDb = new File(app().getAppDirectory(), "conocecuba.db");
        File copy = new File(folder("sd"), "guide.db");
        FileUtils.copy(appDb, copy);
        // Deletes the app's database, so the 1 after the import can only come from the imported
        // copy.
        appDb.delete();

        // The copy is named guide.db, so the import works from the file's content and not from its
        // name.
        AndroidDeviceUtils.importDatabaseFile(copy);
        assertEquals(1, AndroidDeviceUtils.testDirectoryForVersion3(new File(app().getAppDirectory())));

        File notes = new File(folder("sd"), "notes.db");
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("not a database".getBytes());
        }
        try {
            AndroidDeviceUtils.importDatabaseFile(notes);
            fail("a file that is not the app's database was imported");
        } catch (IllegalStateException expected) {
        }
        // After the rejected import, the directory still holds a valid database.
        assertEquals(1, AndroidDeviceUtils.testDirectoryForVersion3(new File(app().getAppDirectory())));
    }
}
