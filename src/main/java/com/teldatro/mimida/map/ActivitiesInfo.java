/*
 * Holds the ride history as plain beans: each ActivitiesBean keeps one ride's figures as text plus
 * its list of LocationBean track points. MyListViewAdapters reads these beans to draw its rows,
 * parsing the text fields as numbers, and turns a bean's points into the JSON array text that the
 * detail screen receives.
 */
package com.teldatro.mimida.map;

import java.util.List;

/**
 * The rides of the history list.
 */
public class ActivitiesInfo {

    /** One ride: its start (epoch seconds), distance (km), duration (seconds), speeds and track. */
    public static class ActivitiesBean {
        /**
         * Every figure stays text until a reader parses it: the list adapter reads timeInterval
         * with Long.valueOf, distance with Double.valueOf and time with Integer.valueOf, so a
         * non-numeric value throws there, not here.
         */
        private String timeInterval, distance, time, topSpeed, avgSpeed;
        /**
         * May be null; MyListViewAdapters.track checks for that and sends an empty array "[]" in
         * that case.
         */
        private List<LocationBean> location;

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTopSpeed() {
            return topSpeed;
        }

        public void setTopSpeed(String topSpeed) {
            this.topSpeed = topSpeed;
        }

        public void setAvgSpeed(String avgSpeed) {
            this.avgSpeed = avgSpeed;
        }

        public List<LocationBean> getLocation() {
            return location;
        }

        public void setLocation(List<LocationBean> location) {
            this.location = location;
        }

        /** One point of the track. */
        public static class LocationBean {
            /**
             * Coordinates are kept as text and copied into the detail screen's JSON as strings,
             * not numbers.
             */
            private String altitude, latitude, longitude;

            public String getAltitude() {
                return altitude;
            }

            public void setAltitude(String altitude) {
                this.altitude = altitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
