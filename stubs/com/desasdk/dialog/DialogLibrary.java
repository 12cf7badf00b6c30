// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.dialog.DialogLibrary,
// lists the files in the saved location; a tap opens one in the media browser.
package com.desasdk.dialog;

import android.text.format.Formatter;

import com.desasdk.controller.FileController;
import com.desasdk.dialog.browser.DialogMediaBrowser;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per file of the saved location (not folders, not hidden): name and size.
 */
public class DialogLibrary extends DialogFileList {

    @Override
    protected String getTitle() {
        return "Library";
    }

    @Override
    protected void addFiles(ArrayList<File> arrFile) {
        File[] files = new File(FileController.getSavedLocation(activity)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().startsWith(".")) {
                    arrFile.add(file);
                }
            }
        }
    }

    @Override
    protected String getName(File file) {
        return file.getName();
    }

    @Override
    protected String getDetail(File file) {
        return Formatter.formatFileSize(activity, file.length());
    }

    @Override
    protected void onFileClick(File file) {
        new DialogMediaBrowser(file).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
    }
}
