/*
 * Settings screen for choosing the app language (English or Spanish) and the phone call action
 * (ACTION_CALL or ACTION_DIAL), running a database clean, opening the recent-search list, and
 * importing or exporting the database file. Clicks are routed through onClick. An import starts
 * from a path picked in FileBrowserDialog, which comes back through onPathSelected and runs
 * ImportFileTask. The task drives the single UpdateDatabaseDialog created in onCreate, reached
 * through getDialog and closed through cancelUpdate. A language change or a successful import sets
 * RESULT_OK, so the caller can see that something changed.
 */
package com.aldaza.conocecuba.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.ConoceCubaApp;
import com.aldaza.conocecuba.R;
import com.aldaza.conocecuba.dialog.FileBrowserDialog;
import com.aldaza.conocecuba.task.CleanDBTask;
import com.aldaza.conocecuba.dialog.UpdateDatabaseDialog;
import com.aldaza.conocecuba.utils.AndroidDeviceUtils;
import com.aldaza.conocecuba.utils.LanguageHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingsActivity extends AppCompatActivity implements View
        .OnClickListener, FileBrowserDialog.OnPathSelectedListener {

    private AppCompatButton btImport;
    private AppCompatButton btExport;
    private AppCompatButton btClean;
    private RadioButton rbCall;
    private RadioButton rbDial;
    private RadioButton rbEnglish;
    private RadioButton rbSpanish;
    /**
     * Call action read from the app in onCreate; it is used only to pre-check rbDial or rbCall.
     */
    private String startCallAction;
    /**
     * Language code read in onCreate; it is used only to pre-check rbSpanish or rbEnglish.
     */
    private String startLanguage;

    /**
     * Created once in onCreate and shared with every ImportFileTask through getDialog, so each
     * import reuses the same dialog instance.
     */
    private UpdateDatabaseDialog dialog;

    /**
     * Holds the activity only through a WeakReference, so a running import does not keep a
     * finished screen alive. Each step checks that the activity is still there before touching the
     * dialog.
     */
    private static class ImportFileTask extends AsyncTask<Object, Integer, Integer> {

        private WeakReference<SettingsActivity> activityReference;
        private File path;

        ImportFileTask(SettingsActivity context, File path) {
            activityReference = new WeakReference<>(context);
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // If the activity is already gone, no dialog is shown, but the import still runs in
            // the background.
            if (activityReference.get() != null) {
                UpdateDatabaseDialog dialog = activityReference.get().getDialog();
                dialog.show(activityReference.get().getSupportFragmentManager(), "update_dialog");
                // The dialog stays indeterminate for the whole import, because importDatabaseFile
                // reports no byte progress.
                dialog.setIndeterminate(true);
                dialog.setMessageString(R.string.msg_import_file);
                dialog.setButtonMessage(R.string.bt_cancel);
                dialog.startIntro();
                // Cancel button on the dialog: it cancels this task, then dismisses the dialog
                // through cancelUpdate, but only if the activity is not finishing.
                dialog.setOnCancelListener(new UpdateDatabaseDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // The import stops and the database stays as it was.
                        cancel(true);
                        SettingsActivity activity = activityReference.get();
                        if (activity != null && !activity.isFinishing()) {
                            activity.cancelUpdate();
                        }
                    }
                });
            }
        }

        @Override
        protected Integer doInBackground(Object[] params) {
            // The exception type becomes a result code for onPostExecute: 0 means imported, 1
            // means importDatabaseFile threw IllegalStateException, and 2 means any other failure,
            // whose stack trace is printed.
            try {
                AndroidDeviceUtils.importDatabaseFile(path);
            } catch (IllegalStateException ise) {
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }

            // updated
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            if (activityReference.get() != null) {

                SettingsActivity activity = activityReference.get();

                // The dialog is updated only while the activity is alive and not finishing;
                // otherwise the result is dropped.
                if (activity != null && !activity.isFinishing()) {

                    UpdateDatabaseDialog dialog = activity.getDialog();

                    if (dialog != null) {

                        // The spinner is stopped and the dialog is marked finished before the
                        // message is chosen, so all three outcomes end in a settled dialog.
                        dialog.setIndeterminate(false);
                        dialog.setFinished();

                        // Only success relabels the button to close and sets RESULT_OK. On codes 1
                        // and 2 the button keeps its cancel label, and the result is left
                        // unchanged.
                        if (result == 0) {
                            dialog.setMessage(R.string.msg_already_update);
                            dialog.setButtonMessage(R.string.bt_close);
                            activity.setResult(RESULT_OK);
                        }

                        if (result == 1) {
                            dialog.setMessage(R.string.msg_import_file_error);
                        }

                        if (result == 2) {
                            dialog.setMessage(R.string.msg_download_error);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setUpToolbar();
        // A stored value other than exactly "es" or "en" leaves both language radio buttons
        // unchecked.
        startLanguage = LanguageHelper.getLanguage(this);
        rbEnglish = (RadioButton) findViewById(R.id.rb_english);
        rbSpanish = (RadioButton) findViewById(R.id.rb_spanish);
        rbCall = (RadioButton) findViewById(R.id.rb_call);
        rbDial = (RadioButton) findViewById(R.id.rb_dial);
        btImport = (AppCompatButton) findViewById(R.id.bt_import);
        btExport = (AppCompatButton) findViewById(R.id.bt_export);
        btClean = (AppCompatButton) findViewById(R.id.bt_clean);

        if (startLanguage.equals("es"))
            rbSpanish.setChecked(true);

        if (startLanguage.equals("en"))
            rbEnglish.setChecked(true);

        rbSpanish.setOnClickListener(this);
        rbEnglish.setOnClickListener(this);
        rbCall.setOnClickListener(this);
        rbDial.setOnClickListener(this);
        btClean.setOnClickListener(this);

        findViewById(R.id.lyt_search_history).setOnClickListener(this);

        // The same applies here: an action other than ACTION_DIAL or ACTION_CALL leaves both call
        // radio buttons unchecked.
        startCallAction = ConoceCubaApp.getApp().getCallAction();
        if (startCallAction.equals(Intent.ACTION_DIAL))
            rbDial.setChecked(true);

        if (startCallAction.equals(Intent.ACTION_CALL))
            rbCall.setChecked(true);

        // These are the same views held in btImport and btExport, looked up again by id.
        findViewById(R.id.bt_import).setOnClickListener(this);
        findViewById(R.id.bt_export).setOnClickListener(this);

        dialog = UpdateDatabaseDialog.newInstance(false);
    }

    /**
     * Called after a language switch. It resets the title and every label on the screen from
     * string resources, so the visible text follows the newly set language without the activity
     * being recreated.
     */
    private void updateTexts() {
        getSupportActionBar().setTitle(R.string.lb_settings);

        rbEnglish.setText(getText(R.string.lb_language_english));
        rbSpanish.setText(R.string.lb_language_spanish);
        rbCall.setText(R.string.lb_call);
        rbDial.setText(R.string.lb_dial);

        btImport.setText(R.string.bt_import);
        btExport.setText(R.string.bt_export);
        btClean.setText(R.string.bt_clean);

        ((AppCompatTextView) findViewById(R.id.tv_lb_data_directory)).setText(getString(R.string
                .lb_source_directory));
        ((AppCompatTextView) findViewById(R.id.tv_lb_language)).setText(getString(R.string
                .lb_select_language));
        ((AppCompatTextView) findViewById(R.id.tv_lb_select_call_action)).setText(getString(R.string
                .lb_select_call_action));
        ((AppCompatTextView) findViewById(R.id.tv_lb_search_history)).setText(getString(R.string
                .title_activity_recent_search));
        ((AppCompatTextView) findViewById(R.id.tv_lb_clean)).setText(getString(R.string
                .lb_clean_task));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow, enabled in setUpToolbar, closes the screen; any other menu item
        // is reported as not handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while the pb_clean_task progress bar is visible, so no setting
        // change, import or export starts during a clean.
        if (findViewById(R.id.pb_clean_task).getVisibility() == View.VISIBLE)
            return;

        switch (v.getId()) {
            case R.id.rb_english:
                rbEnglish.setChecked(true);
                // The language is applied right away by changeLanguage. RESULT_OK lets the caller
                // know it should refresh its texts.
                changeLanguage("en");
                setResult(RESULT_OK);
                break;
            case R.id.rb_spanish:
                rbSpanish.setChecked(true);
                changeLanguage("es");
                setResult(RESULT_OK);
                break;
            case R.id.rb_call:
                rbCall.setChecked(true);
                // The call action is saved on the app object only; it does not set an activity
                // result.
                ConoceCubaApp.getApp().setCallAction(Intent.ACTION_CALL);
                break;
            case R.id.rb_dial:
                rbDial.setChecked(true);
                ConoceCubaApp.getApp().setCallAction(Intent.ACTION_DIAL);
                break;
            case R.id.bt_clean:
                new CleanDBTask(this).execute();
                break;
            case R.id.lyt_search_history:
                startActivity(new Intent(this, RecentSearchActivity.class));
                break;
            case R.id.bt_import:
                // This listener is set so that the chosen file reaches onPathSelected, which
                // starts ImportFileTask.
                FileBrowserDialog fileBrowserDialog = FileBrowserDialog.newInstance(2, ".db");
                fileBrowserDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Alert);
                fileBrowserDialog.setOnPathSelectedListener(this);
                fileBrowserDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.bt_export:
                try {

                    // The authority string must match a FileProvider declared in the manifest. If
                    // the database path is outside that provider's configured paths, getUriForFile
                    // throws, and the catch below shows the export error toast.
                    Uri dbURI = FileProvider.getUriForFile(
                            this,
                            "com.aldaza.conocecuba.files",
                            new File(ConoceCubaApp.getApp().getAppDirectory() +
                                    "/conocecuba.db"));

                    Intent intent = ShareCompat.IntentBuilder.from(this)
                            .setStream(dbURI)
                            .getIntent();
                    // Setting the data and granting read permission on the content URI lets the
                    // app picked in the chooser open the database stream.
                    intent.setData(dbURI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Who Should Handle this?"));
                } catch (Exception e) {
                    Toast.makeText(this, R.string.msg_export_db_error, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * The toolbar becomes the action bar only if the layout has one. The up arrow is enabled only
     * when an action bar exists, so a missing toolbar does not cause a null dereference here.
     */
    private void setUpToolbar() {
        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void changeLanguage(String lang) {
        // The cached place names are cleared before the language changes, so entries cached in the
        // old language are not served afterwards.
        ConoceCubaApp.getApp().getPlaceNamesCache().evictAll();
        LanguageHelper.setLanguage(this, lang);
        updateTexts();
    }

    /**
     * Called from ImportFileTask's cancel listener. The null check covers the case where onCreate
     * has not yet created the dialog.
     */
    public void cancelUpdate() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LanguageHelper before anything is inflated, so the stored
        // language applies from the first frame of this screen.
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }

    public UpdateDatabaseDialog getDialog() {
        return dialog;
    }

    @Override
    public void onPathSelected(File path) {
        new ImportFileTask(this, path).execute();
    }
}
