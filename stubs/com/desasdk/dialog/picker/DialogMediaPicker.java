// Stand-in for the maker's SDK (com.desasdk): what its video and music pickers share, written for
// them, not called by the app itself.
package com.desasdk.dialog.picker;

import android.os.Environment;

import com.desasdk.dialog.DialogFileList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the files with the given extensions found under external storage (hidden files and
 * folders and the root "Android" folder left out): name without extension and folder.
 */
public abstract class DialogMediaPicker extends DialogFileList {

    private final List<String> extensions;

    protected DialogMediaPicker(List<String> extensions) {
        this.extensions = extensions;
    }

    @Override
    protected void addFiles(ArrayList<File> arrFile) {
        File root = Environment.getExternalStorageDirectory();
        scanFolder(root, root, arrFile);
    }

    @Override
    protected String getDetail(File file) {
        return file.getParent();
    }

    private void scanFolder(File root, File folder, ArrayList<File> arrFile) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // The root "Android" folder holds the apps' own data, the app's cache included.
                if (folder.equals(root) && file.getName().equals("Android")) {
                    continue;
                }
                scanFolder(root, file, arrFile);
            } else {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    arrFile.add(file);
                }
            }
        }
    }
}
