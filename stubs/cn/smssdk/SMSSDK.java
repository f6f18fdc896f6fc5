package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mob SMS code service (no SMS can be sent here): asking for a code makes a
 * random four-digit code for the phone and logs it, tag "SMSSDK", as the SMS would bring it;
 * submitting checks the code given against it. Results reach the handlers on a background thread,
 * as the real service's do.
 */
public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static synchronized void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(country + phone, code);
        Log.i("SMSSDK", "SMS to +" + country + " " + phone + ": your code is " + code);
        tell(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static synchronized void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(country + phone))) {
            codes.remove(country + phone);
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            tell(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            tell(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"The code is wrong.\"}"));
        }
    }

    private static void tell(final int event, final int result, final Object data) {
        final List<EventHandler> listening = new ArrayList<>(handlers);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : listening) {
                    handler.afterEvent(event, result, data);
                }
            }
        }).start();
    }
}
