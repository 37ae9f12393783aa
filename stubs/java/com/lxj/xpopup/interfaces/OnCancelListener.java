// Stand-in for XPopup (com.lxj.xpopup): cancel button callback of asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
