package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of challenge.php addChallengeShow: the challenges I am invited to.
 */
public class XianShiChallenge {
    private int status;
    private List<UserArrsBean> userArrs;

    public int getStatus() {
        return status;
    }

    public List<UserArrsBean> getUserArrs() {
        return userArrs;
    }

    public static class UserArrsBean {
        private String mid;
        private String nickName;
        private String portraitUrl;
        private String topSpeed;
        private String totalMileage;

        public String getMid() {
            return mid;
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
    }
}
