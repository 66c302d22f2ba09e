/*
 * Shows the transportation layout and installs its toolbar as the action bar; it has no other
 * behaviour.
 */
package com.aldaza.conocecuba.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.aldaza.conocecuba.R;

public class TransportationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }
}
