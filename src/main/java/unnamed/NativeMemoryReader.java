package unnamed;

import com.apm.insight.nativecrash.NativeImpl;

public class NativeMemoryReader {

    /**
     * Returns the value from NativeImpl.getResidentPages times the page size, e.g. 100 × 4096 = 409600.
     */
    public static long getNativeMemory(int pid) {
        long nativePages = NativeImpl.getResidentPages(pid);

        long pageSize = PageSize.Instance.get();
        return nativePages * pageSize;
    }
}
