// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp): one drama of the catalogue, with the
// episode the viewer is at (current, 1-based). status 0 = finished, 1 = still running.
package com.bytedance.sdk.dp;

import java.io.Serializable;

public class DPDrama implements Serializable {
    private static final long serialVersionUID = 1L;
    public long id;
    public String title;
    public String coverImage;
    public String scriptName;
    public int status;
    public int total;
    public int current;

    public DPDrama id(long id) { this.id = id; return this; }
    public DPDrama title(String title) { this.title = title; return this; }
    public DPDrama coverImage(String coverImage) { this.coverImage = coverImage; return this; }
    public DPDrama status(int status) { this.status = status; return this; }
    public DPDrama current(int current) { this.current = current; return this; }
}
