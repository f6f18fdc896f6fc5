/*
 * Holds one phone contact as read-only fields: an app id and nickname beside the contact's name
 * and phone, a friend status string and the ride stats. With private fields and no setters, only
 * reflection, as a JSON library uses, can fill them.
 */
package com.teldatro.mimida.bean;

/**
 * A friend from the phone's contacts, for the challenge friend picker's contacts tab.
 */
public class PhoneFriend {
    private String id;
    private String nickName;
    private String name;
    private String portraitUrl;
    /**
     * A string, compared as sent.
     */
    private String friendStatus;
    private String phone;
    private String topSpeed;
    private String totalMileage;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public String getTotalMileage() {
        return totalMileage;
    }
}
