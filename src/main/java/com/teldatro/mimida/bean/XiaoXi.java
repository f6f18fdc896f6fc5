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

    /** A user who asked to be my friend, described as a friend is. */
    public static class FriendsBean extends FriendList.FriendsBean {
    }
}
