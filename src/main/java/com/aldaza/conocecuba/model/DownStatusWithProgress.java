/*
 * Plain holder for a download status code together with total and downloaded byte counts.
 */
package com.aldaza.conocecuba.model;

public class DownStatusWithProgress {

    public int status;
    public int totalBytes;
    public int downloadedBytes;
}
