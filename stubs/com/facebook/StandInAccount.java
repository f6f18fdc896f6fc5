package com.facebook;

/**
 * Part of the Facebook stand-in: the one account that its login signs in.
 */
public class StandInAccount {
    public static final String ID = "100000000000001";

    public static AccessToken signIn() {
        AccessToken.setCurrentAccessToken(new AccessToken(ID));
        Profile.setCurrentProfile(new Profile(ID, "Facebook", "Rider"));
        return AccessToken.getCurrentAccessToken();
    }

    public static void signOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
