/*
 * Holds one user's honour reply as Gson fills it: profile fields, top speed and total mileage, and
 * a set of daily, weekly and overall counts. Every value, numbers included, is kept as the reply's
 * string, and a key missing from the reply leaves its field null. No setters exist, so callers can
 * only read what Gson filled.
 */
package com.teldatro.mimida.bean;

/**
 * Gson bean: the reply of user.php userHonor: a user's profile, records and honour counts.
 */
public class PersonRonYu {
    private String status;
    private String age;
    private String nickName;
    private String portraitUrl;
    private String topSpeed;
    private String totalMileage;
    /**
     * The daily and weekly counts are handed out unparsed. Any unit or format is whatever the
     * reply sends.
     */
    private String countDailyDistance;
    private String countDailySpeed;
    private String countDistance;
    private String countTime;
    private String countWeeklyDistance;
    private String countWeeklySpeed;
    private String sex;

    public String getStatus() {
        return status;
    }

    public String getAge() {
        return age;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public String getTotalMileage() {
        return totalMileage;
    }

    public String getCountDailyDistance() {
        return countDailyDistance;
    }

    public String getCountDailySpeed() {
        return countDailySpeed;
    }

    public String getCountDistance() {
        return countDistance;
    }

    public String getCountTime() {
        return countTime;
    }

    public String getCountWeeklyDistance() {
        return countWeeklyDistance;
    }

    public String getCountWeeklySpeed() {
        return countWeeklySpeed;
    }

    public String getSex() {
        return sex;
    }
}
