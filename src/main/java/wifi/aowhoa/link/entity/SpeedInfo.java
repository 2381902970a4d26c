/*
 * A mutable pair of speeds set through setters. Both start at 0.0 and are plain, non-volatile
 * fields.
 */
package wifi.aowhoa.link.entity;

/** One speed-test sample, in bytes per second. */
public class SpeedInfo {
    private double nowSpeed;
    private double aveSpeed;

    public double getNowSpeed() {
        return nowSpeed;
    }

    public void setNowSpeed(double nowSpeed) {
        this.nowSpeed = nowSpeed;
    }

    public double getAveSpeed() {
        return aveSpeed;
    }

    public void setAveSpeed(double aveSpeed) {
        this.aveSpeed = aveSpeed;
    }
}
