package unnamed;

/** An entry waiting in LogQueue. */
public class LogItem {
}
