// Stand-in for XPopup (com.lxj.xpopup): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true, dismissOnBackPressed = true, isDestroyOnDismiss;
    public int maxWidth, maxHeight, shadowBgColor = 0x7F000000;
}
