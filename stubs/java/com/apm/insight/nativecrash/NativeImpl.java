// Stand-in for ByteDance APM Insight (com.apm.insight.nativecrash.NativeImpl): only the native memory
// read NativeMemoryReader calls, done from /proc instead of the SDK's native library.
package com.apm.insight.nativecrash;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class NativeImpl {
    private NativeImpl() {
    }

    /** Resident set size of process pid in pages (2nd field of /proc/pid/statm); 0 if unreadable. */
    public static long getResidentPages(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/statm"))) {
            return Long.parseLong(reader.readLine().trim().split("\\s+")[1]);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
