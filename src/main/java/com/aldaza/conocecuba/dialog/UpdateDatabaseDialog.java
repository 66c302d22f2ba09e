/*
 * Shows database-update progress as a bar with a percentage label, an optional message and a
 * cancel button. The cancel button only calls the registered listener; it does not dismiss the
 * dialog itself. The indeterminate flag and message id can be set before the view exists and are
 * applied in onCreateView. The progress and finish setters use the views directly, so they work
 * only once the view is created.
 */
package com.aldaza.conocecuba.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.aldaza.conocecuba.R;

public class UpdateDatabaseDialog extends AppCompatDialogFragment {

    private ProgressBar progressBar;
    private AppCompatTextView tvProgress;
    private AppCompatTextView tvMessage;
    /**
     * Kept so a value set through newInstance before the view exists is applied when the bar is
     * inflated.
     */
    private boolean indeterminate;
    private int message;
    private AppCompatButton btCancel;
    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        public void onCancel();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public UpdateDatabaseDialog() {

    }

    public static UpdateDatabaseDialog newInstance(boolean indeterminate) {
        UpdateDatabaseDialog frag = new UpdateDatabaseDialog();
        // No-title style, applied before the dialog is created.
        frag.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_New);
        frag.setIndeterminate(indeterminate);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(indeterminate);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvMessage = view.findViewById(R.id.tv_message);
        btCancel = view.findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
        // Applies the id stored by setMessageString; the default 0 leaves the layout's own text.
        setMessage(message);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    public void startIntro() {
    }

    public void setFinished() {
        // Needs the view to exist; pins the bar and label at 100.
        progressBar.setProgress(100);
        tvProgress.setText("100%");
    }

    public void setFail() {
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Shown as a percentage, e.g. 42 gives "42%".
        tvProgress.setText(progress + "%");
    }

    public void setMessage(int message) {
        // Takes a string resource id. It is ignored if the view is not yet created or the id is 0
        // or less, and it is not stored for later.
        if (tvMessage != null && message > 0) {
            tvMessage.setText(message);
        }
    }

    /**
     * Only stores the id; it appears at the next onCreateView.
     */
    public void setMessageString(int message) {
        this.message = message;

    }

    public void setButtonMessage(int buttonMessage) {
        // Ignored before the view exists; the value is not kept.
        if (btCancel != null) {
            btCancel.setText(buttonMessage);
        }
    }
}
