/*
 * Holds the day's ranking reply as Gson fills it: my own nickname, portrait, day speed, day
 * mileage and place, beside a list of everyone's rows with the same five fields. The places are
 * ints and everything else stays a string.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of challenge.php carDailyScoreList: my own place today and the day's ranking.
 */
public class TodayListRank {
    private String status;
    private String nickName;
    private String portraitUrl;
    private String daySpeed;
    private String dayMileage;
    /**
     * An int, so a key missing from the reply leaves 0 rather than null.
     */
    private int ranking;
    /**
     * Null when the reply has no userRankingArr key.
     */
    private List<UserRankingArrBean> userRankingArr;

    public String getStatus() {
        return status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getDaySpeed() {
        return daySpeed;
    }

    public String getDayMileage() {
        return dayMileage;
    }

    public int getRanking() {
        return ranking;
    }

    public List<UserRankingArrBean> getUserRankingArr() {
        return userRankingArr;
    }

    /**
     * Repeats the outer five fields in a separate class. A field added to one is not picked up by
     * the other.
     */
    public static class UserRankingArrBean {
        private String nickName;
        private String portraitUrl;
        private String daySpeed;
        private String dayMileage;
        private int ranking;

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getDaySpeed() {
            return daySpeed;
        }

        public String getDayMileage() {
            return dayMileage;
        }

        public int getRanking() {
            return ranking;
        }
    }
}
