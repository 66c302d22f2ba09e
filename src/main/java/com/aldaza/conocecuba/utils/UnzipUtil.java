package com.aldaza.conocecuba.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts all entries of a zip file into a target location, creating directories as needed.
 */
public class UnzipUtil {
    private String zipFile;
    private String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;

        // Creates the target location before any entry is written.
        dirChecker("");
    }

    /**
     * @return whether every entry was extracted; on false the location may hold some of them
     */
    public boolean unzip() {
        try (FileInputStream fin = new FileInputStream(zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + ze.getName());

                // entries that could point outside the target location are skipped
                if (ze.getName().contains("..")) {
                    continue;
                }

                if(ze.isDirectory()) {
                    dirChecker(ze.getName());
                } else {
                    // The entry name is appended with no separator, so location must end with one.
                    // Parent directories exist only if their directory entries came earlier.
                    // Otherwise the open fails and the catch ends the whole extraction.
                    try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = zin.read(buffer)) != -1) {
                            fout.write(buffer, 0, len);
                        }
                    }

                    zin.closeEntry();
                }

            }
            return true;
        } catch(Exception e) {
            // Any failure stops at the current entry. Entries written before it stay on disk.
            Log.e("Decompress", "unzip", e);
            return false;
        }

    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
