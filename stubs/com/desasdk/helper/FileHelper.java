// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: file work on the device's storage.
package com.desasdk.helper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.format.Formatter;
import android.view.View;

import com.desasdk.view.popup.PopupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {

    // Deletes a file or a folder with all it holds.
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean createFolder(File folder) {
        return folder.mkdirs();
    }

    public static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void scanAddedFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
    }

    // A new, unused path in the folder, named from the time. The file itself is not created.
    public static File createFile(Context context, String folder, String extension) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(folder, name + "." + extension);
        int counter = 1;
        while (file.exists()) {
            file = new File(folder, name + "_" + counter + "." + extension);
            counter++;
        }
        return file;
    }

    public static void showFileInfo(Activity activity, File file) {
        String info = "Name: " + file.getName()
                + "\nSize: " + Formatter.formatFileSize(activity, file.length())
                + "\nPath: " + file.getPath()
                + "\nModified: " + DateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
        PopupView popupView = new PopupView(activity);
        popupView.show();
        popupView.setDone(info, null, "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
    }
}
