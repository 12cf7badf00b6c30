// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: full-screen dialogs and a guard against showing a dialog fragment twice.
package com.desasdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DialogUtils {

    public static Dialog getNewDialog(Activity activity) {
        return getNewDialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
    }

    public static Dialog getNewDialog(Activity activity, int styleRes) {
        Dialog dialog = new Dialog(activity, styleRes);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The decor is made now, so a floating theme can't shrink the window back to its content later.
        dialog.getWindow().getDecorView();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    // True when no fragment with this tag is added yet.
    public static boolean enableShowDialogFragment(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment == null || !fragment.isAdded();
    }
}
