package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of challenge.php challengeScore: the time left, my own place and the members' ranking.
 */
public class ChallengeRank {
    private String status;
    private String surplusTime;
    private String nickName;
    private String portraitUrl;
    private String ranking;
    private String score;
    private List<UserArrBean> userArr;

    public String getStatus() {
        return status;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getRanking() {
        return ranking;
    }

    public String getScore() {
        return score;
    }

    public List<UserArrBean> getUserArr() {
        return userArr;
    }

    /** A member, described as a friend is, with the member's place and score. */
    public static class UserArrBean extends FriendList.FriendsBean {
        private String ranking;
        private String score;

        public String getRanking() {
            return ranking;
        }

        public String getScore() {
            return score;
        }
    }
}
