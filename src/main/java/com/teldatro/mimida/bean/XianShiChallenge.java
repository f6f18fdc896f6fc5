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

    /** The friend who invited me, described as a friend is, and the invitation's id. */
    public static class UserArrsBean extends FriendList.FriendsBean {
        private String mid;

        public String getMid() {
            return mid;
        }
    }
}
