// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): a news item as handed to the like and
// favour callbacks, with its state after the tap.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    boolean isLike();
    boolean isFavor();
}
