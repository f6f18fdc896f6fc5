/*
 * Holds the friend-search reply as Gson fills it: a status and one FriendsBean per friend, read
 * through getters only. Speeds and mileages are kept as strings, unparsed.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of friend.php search: my friends with their top speed and total mileage.
 */
public class FriendList {
    private String status;
    private List<FriendsBean> friends;

    public String getStatus() {
        return status;
    }

    public List<FriendsBean> getFriends() {
        // A reply without a friends key leaves this null, since nothing here sets a default.
        return friends;
    }

    /**
     * Also the base of the invitation and friend-request beans, which reuse its five fields.
     */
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
