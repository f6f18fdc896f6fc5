/*
 * connect() calls onConnected(null) at once on the calling thread, where the Play services client
 * connects asynchronously; added APIs and the failure listener are ignored here.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the Google Play services client (not to be had here): connecting succeeds at once
 * and tells the connection callbacks.
 */
public class GoogleApiClient {
    private final ConnectionCallbacks callbacks;

    private GoogleApiClient(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void connect() {
        if (callbacks != null) callbacks.onConnected(null);
    }

    public void disconnect() {
        if (callbacks != null) callbacks.onConnectionSuspended(0);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }
}
