package unnamed;

import android.os.Looper;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

/** The main looper takes a single message printer; this one forwards each line to every registered printer. */
final class PrinterRegistry {
    /**
     * Copy-on-write, so register() can run while a line is being sent to the list.
     */
    private static final CopyOnWriteArrayList<Printer> printers = new CopyOnWriteArrayList<>();
    private static boolean initialized;

    static synchronized void init() {
        // The looper holds one printer, and a second setMessageLogging would replace it; hence
        // only one init.
        if (initialized) return;
        initialized = true;
        Looper.getMainLooper().setMessageLogging(line -> {
            for (Printer printer : printers) printer.println(line);
        });
    }

    static void register(Printer printer) {
        printers.add(printer);
    }
}
