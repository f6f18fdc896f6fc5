/*
 * Lets a user set a new password, by phone or by e-mail depending on the device language read in
 * onCreate. onClick checks the fields and then calls reset, which posts a forgetPassword request
 * to user.php on the shared Volley queue. On the phone path, reset runs only after SMSSDK reports
 * that the typed code is right, through the codeChecked handler; onCreate registers that handler
 * and onDestroy unregisters it. A reply with status "0" returns to LoginActivity. Any other
 * status, a network error or an unparsable reply leaves the form open.
 */
package com.teldatro.mimida.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Resets a forgotten password (user.php forgetPassword): in Chinese for the phone, after its SMS
 * code; otherwise for the e-mail. Then back to the login.
 */
public class ForgetPwdActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * True when the locale language is "zh". It is set once in onCreate and then picks the hint,
     * whether the code row shows, which account check onClick applies, and whether reset sends the
     * "phone" or the "email" key.
     */
    private boolean chinese;
    private EditText account, code, password, confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        MyApplication.addActivity(this);
        chinese = getResources().getConfiguration().locale.getLanguage().equals("zh");
        ((TextView) findViewById(R.id.bar_title)).setText(R.string.forget_pwd_title);
        findViewById(R.id.dao_hang).setVisibility(View.INVISIBLE);
        account = (EditText) findViewById(R.id.forget_account);
        account.setHint(chinese ? R.string.sign_up_phone_hint : R.string.sign_up_email_hint);
        code = (EditText) findViewById(R.id.forget_code);
        password = (EditText) findViewById(R.id.forget_password);
        confirm = (EditText) findViewById(R.id.forget_confirm_password);
        // GONE rather than INVISIBLE, so on the e-mail path the code row takes no space in the
        // form.
        findViewById(R.id.forget_code_row).setVisibility(chinese ? View.VISIBLE : View.GONE);
        findViewById(R.id.go_back).setOnClickListener(this);
        findViewById(R.id.forget_send_code).setOnClickListener(this);
        findViewById(R.id.forget_ok).setOnClickListener(this);
        // The SDK is set up before the handler is registered. The handler is an inner class that
        // holds this activity, so the unregister in onDestroy is what releases the activity from
        // the SDK.
        SMSSDK.initSDK(this, Constants.APP_KEY, Constants.APP_SECRET);
        SMSSDK.registerEventHandler(codeChecked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(codeChecked);
    }

    /**
     * Checks only the length and the first character. "13800000000" passes, while "03800000000"
     * and a 10-character entry fail.
     */
    private boolean isPhone(String phone) {
        return phone.length() == 11 && phone.startsWith("1");
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so leading or trailing spaces neither fail the checks nor reach
        // the server.
        String login = account.getText().toString().trim();
        String pwd = password.getText().toString().trim();
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.forget_send_code:
                if (isPhone(login)) {
                    // Asks for an SMS code for the number with country code 86. codeChecked drops
                    // the event this produces, so this button gives no success feedback here.
                    SMSSDK.getVerificationCode("86", login);
                } else {
                    Toast.makeText(this, R.string.text_184, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forget_ok:
                // The checks run in order (account, non-empty password, matching confirmation) and
                // the first failure shows its toast and stops. In Chinese the account must pass
                // isPhone. Otherwise it must contain "@" or "com": "a@b" passes, while "abc" fails
                // with text_181.
                if (chinese ? !isPhone(login) : !(login.contains("@") || login.contains("com"))) {
                    Toast.makeText(this, chinese ? R.string.text_184 : R.string.text_181, Toast.LENGTH_SHORT).show();
                } else if (pwd.isEmpty()) {
                    Toast.makeText(this, R.string.text_188, Toast.LENGTH_SHORT).show();
                } else if (!pwd.equals(confirm.getText().toString().trim())) {
                    Toast.makeText(this, R.string.text_183, Toast.LENGTH_SHORT).show();
                } else if (chinese) {
                    // No reset happens here: the code is submitted, and reset runs later in
                    // codeChecked once the SDK confirms it.
                    SMSSDK.submitVerificationCode("86", login, code.getText().toString().trim());
                } else {
                    reset("email", login, pwd);
                }
                break;
        }
    }

    /**
     * Receives every SMSSDK event. Views and toasts are only touched inside runOnUiThread.
     */
    private final EventHandler codeChecked = new EventHandler() {
        @Override
        public void afterEvent(int event, final int result, final Object data) {
            // The get-code event from the send button also arrives here and is ignored.
            if (event != SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any result other than RESULT_COMPLETE counts as a wrong code.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // The fields are read again at this point, so the values sent are whatever
                        // the fields hold when the SDK answers. onClick's checks are not repeated
                        // here.
                        reset("phone", account.getText().toString().trim(), password.getText().toString().trim());
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, R.string.forget_code_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    /**
     * key names the account field, "phone" or "email". For example, the form sends
     * {phone=13800000000, password=…, method=forgetPassword} as POST parameters through getParams.
     */
    private void reset(String key, String login, String pwd) {
        // Final so the anonymous request subclass below can return it from getParams.
        final Map<String, String> map = new HashMap<>();
        map.put(key, login);
        map.put("password", pwd);
        map.put("method", "forgetPassword");
        StringRequest request = new StringRequest(Request.Method.POST, Constants.MY_BASE_URL + "user.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Only status "0" counts as success. A missing status or non-JSON text
                            // throws JSONException, which is caught below without a toast.
                            if (new JSONObject(s).getString("status").equals("0")) {
                                Toast.makeText(ForgetPwdActivity.this, R.string.forget_pwd_done, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(ForgetPwdActivity.this, LoginActivity.class));
                                // Finishing means Back from the login screen does not return to
                                // this form.
                                finish();
                            } else {
                                Toast.makeText(ForgetPwdActivity.this, R.string.forget_pwd_unknown, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley failure (timeout, no connection, HTTP error status) gets the same
                // generic toast.
                Toast.makeText(ForgetPwdActivity.this, R.string.net_service_error_toast, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(request);
    }
}
