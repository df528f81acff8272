// Stand-in for Umeng Share (com.umeng.socialize.shareboard.ShareBoardConfig): title and look of the share board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;
    String titleText;
    boolean cancelVisible = true;

    public ShareBoardConfig setTitleText(String title) {
        titleText = title;
        return this;
    }

    /**
     * Ignores the shape here; Umeng's board uses it for item backgrounds.
     */
    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelVisible = visible;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isCancelButtonVisible() {
        return cancelVisible;
    }
}
