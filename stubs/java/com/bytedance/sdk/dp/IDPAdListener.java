// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): ad events of a widget. The stand-in
// shows no ads, so it never calls one.
package com.bytedance.sdk.dp;

public abstract class IDPAdListener {
}
