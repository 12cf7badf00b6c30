// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: toasts.
package com.desasdk.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void toastErrorGeneral(Context context) {
        toastShort(context, "Something went wrong. Please try again.");
    }

    public static void toastErrorStorage(Context context) {
        toastShort(context, "The file could not be read or written. Please check the storage.");
    }
}
