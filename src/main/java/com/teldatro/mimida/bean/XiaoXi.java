package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of friend.php requestAddShow: the users who asked to be my friends.
 */
public class XiaoXi {
    private int status;
    private List<FriendsBean> friends;

    public int getStatus() {
        return status;
    }

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public static class FriendsBean {
        private String id;
        private String nickName;
        private String portraitUrl;
        private String topSpeed;
        private String totalMileage;

        public String getId() {
            return id;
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
