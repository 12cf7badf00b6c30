// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: a message with one OK button.
package com.desasdk.helper;

import android.app.Activity;
import android.view.View;

import com.desasdk.view.popup.PopupView;

public class PopupViewHelper {

    public static void showMessage(Activity activity, String message) {
        PopupView popupView = new PopupView(activity);
        popupView.show();
        // No cancel text: only the OK button is shown.
        popupView.setDone(message, null, "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupView.dismiss();
            }
        });
    }
}
