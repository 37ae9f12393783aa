package unnamed;

import android.system.Os;
import android.system.OsConstants;

/** The system memory page size in bytes. */
enum PageSize {
    Instance;

    long get() {
        // Asks the system on every call; nothing is cached.
        return Os.sysconf(OsConstants._SC_PAGESIZE);
    }
}
