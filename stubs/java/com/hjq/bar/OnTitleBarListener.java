// Stand-in for hjq TitleBar (com.hjq.bar): click callbacks of the bar.
package com.hjq.bar;

/**
 * Only the left click exists here. The library's listener also has onTitleClick and onRightClick.
 */
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }
}
