/*
 * Mutable holder with a setter for every field; it is Serializable so it can travel as an intent
 * extra. Fields keep Java defaults (0 or null) until set, and no setter checks its value.
 */
package com.teldatro.mimida.bean;

import java.io.Serializable;

/**
 * What the challenge screens hand each other under "Smg": the challenge, its type and start, and
 * the user.
 */
public class ChallengeCanShu implements Serializable {
    private int challengeId;
    private String challengeString;
    private String id;
    private String token;
    /**
     * An int here, unlike the String challengeType in the AllChallenge reply, so any conversion
     * happens before the setter is called.
     */
    private int challengeType;
    private String time;

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public String getChallengeString() {
        return challengeString;
    }

    public void setChallengeString(String challengeString) {
        this.challengeString = challengeString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getChallengeType() {
        return challengeType;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
