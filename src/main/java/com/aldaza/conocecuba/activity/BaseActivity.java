/*
 * Applies the saved language to activities built on it: attachBaseContext wraps the incoming
 * context through LanguageHelper.onAttach, and the persistable onCreate overload reapplies the
 * persisted language after super runs.
 */
package com.aldaza.conocecuba.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldaza.conocecuba.utils.LanguageHelper;

public class BaseActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		LanguageHelper.setLanguage(this, LanguageHelper.getPersistedData(this, null));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LanguageHelper.onAttach(newBase));
	}

}
