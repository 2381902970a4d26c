/*
 * Each field is volatile, so a reader sees each single write, though not several fields changed as
 * one update.
 */
package wifi.aowhoa.link.entity;

/** Progress of a speed-test download, written by one thread and read by another. */
public class Info {
    public volatile long hadfinishByte;
    public volatile long totalByte;
    /** Bytes per second. */
    public volatile double speed;
}
