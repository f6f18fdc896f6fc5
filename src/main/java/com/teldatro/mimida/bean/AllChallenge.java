/*
 * Gson fills the status and the challenge list by field name from the reply; the class offers
 * getters only. A missing key leaves challengeArr or a String field null and an int field 0.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of challenge.php allChallenge: my challenges.
 */
public class AllChallenge {
    private String status;
    private List<ChallengeArrBean> challengeArr;

    public String getStatus() {
        return status;
    }

    public List<ChallengeArrBean> getChallengeArr() {
        return challengeArr;
    }

    public static class ChallengeArrBean {
        private String id;
        private String challengeType;
        private String portraitUrl;
        /**
         * Held as an int, so Gson gives 0 when the key is absent. 0 therefore also covers a
         * missing value.
         */
        private int surplusTime;
        private int count;
        /**
         * Same as above: an absent key reads as 0.
         */
        private int newChatInfo;

        public String getId() {
            return id;
        }

        public String getChallengeType() {
            return challengeType;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public int getSurplusTime() {
            return surplusTime;
        }

        public int getCount() {
            return count;
        }

        public int getNewChatInfo() {
            return newChatInfo;
        }
    }
}
