/*
 * Plain holder for a distributor's image URI, name and category text.
 */
package com.aldaza.conocecuba.model;

import android.net.Uri;

public class DistributorInfo {

    public Uri imageUri;
    public String name;
    public String categories;
}
