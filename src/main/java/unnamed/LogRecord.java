/*
 * Mutable holder for one log entry's type name, payload bytes, status, and start and end times.
 */
package unnamed;

class LogRecord {
    public byte[] payload;
    public int status;
    public long startTime;
    public long endTime;
    public String name;

    public LogRecord() {}

    public LogRecord(String logType, byte[] payload) {
        this.name = logType;
        this.payload = payload;
    }
}
