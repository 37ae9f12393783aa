// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): a content widget, shown through its
// fragment. Each widget overrides the controls it has; the rest do nothing.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
    void destroy();
    default void setCurrentDramaIndex(int index) {}
    default void setCurrentPage(int page) {}
    default boolean canBackPress() { return true; }
    default void backRefresh() {}
}
