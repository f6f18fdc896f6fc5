package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK class of this name (no Facebook sign-in can be had here): the members the app calls. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
