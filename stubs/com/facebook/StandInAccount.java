package com.facebook;

/**
 * Part of the Facebook stand-in: the one account that its login signs in. As with the real SDK,
 * its profile is loaded only after the login has been reported.
 */
public class StandInAccount {
    public static final String ID = "100000000000001";
    public static final String FIRST_NAME = "Facebook", LAST_NAME = "Rider";

    public static AccessToken signIn() {
        AccessToken.setCurrentAccessToken(new AccessToken(ID));
        return AccessToken.getCurrentAccessToken();
    }

    public static void loadProfile() {
        Profile.setCurrentProfile(new Profile(ID, FIRST_NAME, LAST_NAME));
    }

    public static void signOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
