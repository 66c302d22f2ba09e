/*
 * A dialog that lists one folder at a time and calls a listener with the file the user picks. The
 * folder's subfolders, and only the files whose names end with the extension from the arguments,
 * go into two parallel lists: entries holds the File objects and the adapter holds their labels. A
 * tap opens a subfolder in the same dialog, or hands a file to the listener and closes the dialog.
 */
package com.aldaza.conocecuba.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user walk the storage's folders and pick a file whose name ends with the given extension.
 */
public class FileBrowserDialog extends DialogFragment {

    private static final String EXTENSION = "extension";
    private static final String PARENT = "..";

    private OnPathSelectedListener onPathSelectedListener;
    private File directory;
    /**
     * Kept index for index with the adapter's rows, so a tapped row's position finds its File
     * here.
     */
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    /**
     * @param mode      2 picks a file
     * @param extension the end of the names of the files offered, such as ".db"
     */
    public static FileBrowserDialog newInstance(int mode, String extension) {
        FileBrowserDialog f = new FileBrowserDialog();
        Bundle args = new Bundle();
        args.putString(EXTENSION, extension);
        f.setArguments(args);
        return f;
    }

    public void setOnPathSelectedListener(OnPathSelectedListener onPathSelectedListener) {
        this.onPathSelectedListener = onPathSelectedListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here only because show adds to entries and to the adapter
                // in the same order.
                open(entries.get(position));
            }
        });
        dialog = new AlertDialog.Builder(requireContext(), getTheme()).setView(list)
                .setNegativeButton(android.R.string.cancel, null).create();
        // Falls back to the app's private files folder when external storage is absent or is not a
        // folder.
        File root = Environment.getExternalStorageDirectory();
        // The adapter and the dialog must exist before show runs, because it fills the adapter and
        // sets the dialog's title.
        show(root != null && root.isDirectory() ? root : requireContext().getFilesDir());
        return dialog;
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else {
            if (onPathSelectedListener != null)
                onPathSelectedListener.onPathSelected(file);
            dismiss();
        }
    }

    private void show(File folder) {
        directory = folder;
        String extension = requireArguments().getString(EXTENSION, "");
        entries.clear();
        adapter.clear();
        // The ".." row is left out at the top of the file system, where there is no parent folder.
        if (directory.getParentFile() != null) {
            entries.add(directory.getParentFile());
            adapter.add(PARENT);
        }
        // listFiles gives null for a folder that cannot be read; the list then shows only the ".."
        // row.
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                // With ".db", a folder "backup" and a file "data.db" are listed, but "notes.txt"
                // is not.
                if (f.isDirectory() || f.getName().endsWith(extension)) {
                    entries.add(f);
                    // Folders get a trailing separator, such as "backup/", so they can be told
                    // apart from files.
                    adapter.add(f.isDirectory() ? f.getName() + File.separator : f.getName());
                }
            }
        }
        dialog.setTitle(directory.getAbsolutePath());
    }

    public interface OnPathSelectedListener {
        void onPathSelected(File path);
    }
}
