// Stand-in for the maker's SDK (com.desasdk), written from the app's calls: com.desasdk.model.MenuInfo,
// one row of a settings menu shown by com.desasdk.adapter.MenuAdapter.
package com.desasdk.model;

public class MenuInfo {

    private final String title;
    private String description;
    private final boolean isHeader;
    // The row shows an arrow ("›") at its end, as for a row that opens something further.
    private final boolean isShowArrow;
    private final boolean isSwitch;
    private boolean isChecked;

    // icon: a drawable for the row; every caller passes 0 (no icon), so rows show none.
    public MenuInfo(int icon, String title, String description, boolean isHeader, boolean isShowArrow, boolean isSwitch, boolean isChecked) {
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.isShowArrow = isShowArrow;
        this.isSwitch = isSwitch;
        this.isChecked = isChecked;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
