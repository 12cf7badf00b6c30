// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: the settings menu's creation and row clicks.
package com.desasdk.callback;

import com.desasdk.adapter.MenuAdapter;
import com.desasdk.model.MenuInfo;

import java.util.ArrayList;

public interface OnMenuCreateListener {
    void onCreated(ArrayList<MenuInfo> arrMenuInfo, MenuAdapter adapter);

    void onItemClick(int position, ArrayList<MenuInfo> arrMenuInfo, MenuAdapter adapter);
}
