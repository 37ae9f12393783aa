// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): handed to onQuizBindData; reportResult
// records the option the viewer chose for that quiz item.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int option);
}
