package com.teldatro.mimida.map;

/**
 * One recorded ride as the local store keeps it: its track (JSON array text), its start (epoch
 * seconds), distance (km), duration (seconds), top speed and average speed (km/h).
 */
public class GPSInfo {
    private String location, timeInterval, distance, time, topSpeed, avgSpeed;

    public GPSInfo() {
    }

    public GPSInfo(String location, String timeInterval, String distance, String time, String topSpeed, String avgSpeed) {
        this.location = location;
        this.timeInterval = timeInterval;
        this.distance = distance;
        this.time = time;
        this.topSpeed = topSpeed;
        this.avgSpeed = avgSpeed;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getLocation() {
        return location;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }
}
