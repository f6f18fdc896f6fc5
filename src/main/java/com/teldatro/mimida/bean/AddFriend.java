/*
 * Gson fills the fields by name from the reply JSON; the class has getters only. Keys missing from
 * the reply leave a String or the list null and friendStatus 0.
 */
package com.teldatro.mimida.bean;

import java.util.List;

/**
 * Gson bean: the reply of friend.php searchAddUser: the users found, each with its friend status.
 */
public class AddFriend {
    private String status;
    private List<UsersBean> users;

    public String getStatus() {
        return status;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {
        /**
         * Held as an int, so a missing key reads as 0 and cannot be told apart from a sent 0.
         */
        private int friendStatus;
        private String nickName;
        private String portraitUrl;
        private String id;

        public int getFriendStatus() {
            return friendStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getId() {
            return id;
        }
    }
}
