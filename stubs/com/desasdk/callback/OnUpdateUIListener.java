// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: told when the theme or the colour changes.
package com.desasdk.callback;

public interface OnUpdateUIListener {
    void onThemeChanged(int currentTheme);

    void onColorChanged(int currentColor);
}
