/*
 * Registers a new account from a form whose fields depend on the device language. In Chinese
 * locales the user enters a phone number, requests an SMS code through SMSSDK and submits it. Only
 * when the SDK reports the code verified does the event handler post the registration to the
 * server. Other locales skip SMS and post an e-mail registration straight from the sign-up click.
 * The sign-up click copies the form into fields that the SMS callback reads later, and a Handler
 * drives the 60-second resend countdown. A successful registration stores the account in shared
 * preferences and opens the login screen.
 */
package com.teldatro.mimida.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends AppCompatActivity {

    private static final String TAG = "SignUpActivity";

    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.sign_up_username)
    EditText sign_up_username;
    @BindView(R.id.sign_up_email)
    EditText sign_up_email;
    @BindView(R.id.sign_up_number)
    EditText signUpNumber;
    @BindView(R.id.sign_up_password)
    EditText signUpPassword;
    @BindView(R.id.sign_up_confirm_password)
    EditText signUpConfirmPassword;
    @BindView(R.id.sign_up_age)
    EditText signUpAge;
    @BindView(R.id.sign_up_boy)
    TextView signUpBoy;
    @BindView(R.id.sign_up_girl)
    TextView signUpGirl;
    @BindView(R.id.sign_up_input_code)
    EditText signUpInputCode;
    @BindView(R.id.sign_up_send_code)
    TextView signUpSendCode;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.sign_up_skip)
    TextView signUpSkip;
    @BindView(R.id.sign_up_code)
    LinearLayout sign_up_code;


    private boolean sexSelect = true;
    /**
     * Sex code sent as "sex": "1" by default and after tapping boy, "2" after tapping girl.
     */
    private String sexNum = "1";
    /**
     * Snapshots of the form taken on the sign-up click; the SMS callback later reads phone,
     * username, pwd, age and sexNum from here, so they must still hold the submitted values when
     * verification completes.
     */
    private String username, email, phone, pwd, conPwd, age;
    private String code;
    private SharedPreferences.Editor editor;
    /**
     * Locale language read once in initView; every branch between the phone and e-mail flows,
     * including the request keys in registerCh, compares it with "zh".
     */
    private String language;

    /**
     * Request parameters rebuilt by each registerCh call and returned from the request's getParams
     * when Volley builds the POST body.
     */
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        MyApplication.addActivity(SignUpActivity.this);
        initView();
        // The SDK is initialised before the handler is registered, and onDestroy removes the
        // handler so a finished activity gets no SMS callbacks.
        SMSSDK.initSDK(SignUpActivity.this, Constants.APP_KEY, Constants.APP_SECRET);
        SMSSDK.registerEventHandler(eh);//注册短信回调
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eh); //注销短信回调
    }

    private void initView() {
        barTitle.setText(R.string.text_99);
        daoHang.setVisibility(View.INVISIBLE);

        // 获取当前语言
        Resources res=getResources();
        Configuration cf = res.getConfiguration();
        language = cf.locale.getLanguage();
        // Chinese locales show the phone and code inputs and hide e-mail; every other language
        // gets only the e-mail input, matching the two branches of the sign-up click.
        if (language.equals("zh")){
            signUpNumber.setVisibility(View.VISIBLE);
            sign_up_code.setVisibility(View.VISIBLE);
            sign_up_email.setVisibility(View.GONE);
        }else {
            signUpNumber.setVisibility(View.GONE);
            sign_up_code.setVisibility(View.GONE);
            sign_up_email.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.go_back, R.id.sign_up_boy, R.id.sign_up_girl, R.id.sign_up, R.id.sign_up_skip, R.id.sign_up_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_up_send_code:
                // While a countdown runs is_send stays true, so repeated taps request no new code.
                if (!is_send){
                    phone = signUpNumber.getText().toString().trim();
                    // Accepts any 11-character string starting with "1"; a 10-character entry, or
                    // one starting with "2", gets the error toast instead.
                    if (!phone.isEmpty() && phone.length() == 11 && phone.substring(0,1).equals("1")){
                        // Passes "86" as the country argument, then starts the countdown at once
                        // without waiting for the SDK's answer.
                        SMSSDK.getVerificationCode("86", phone);
                        mHandler.sendEmptyMessage(1);
                        is_send = true;
                    }else {
                        Toast.makeText(this, R.string.text_184, Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.sign_up_boy:
                // Only sexNum reaches the server; the two views' selected states move together,
                // both cleared for boy and both set for girl.
                sexNum = "1";
                signUpBoy.setSelected(false);
                signUpGirl.setSelected(false);
                break;
            case R.id.sign_up_girl:
                sexNum = "2";
                signUpBoy.setSelected(true);
                signUpGirl.setSelected(true);
                break;
            case R.id.sign_up:
                phone = signUpNumber.getText().toString().trim();
                Log.i("sign_up_phone==", phone);
                username = sign_up_username.getText().toString().trim();
                email = sign_up_email.getText().toString().trim();
                pwd = signUpPassword.getText().toString().trim();
                conPwd = signUpConfirmPassword.getText().toString().trim();
                age = signUpAge.getText().toString().trim();
                code = signUpInputCode.getText().toString().trim();
                // Chinese flow checks the phone, then name and password, then the matching
                // confirmation, each failure with its own toast; passing all only submits the
                // code, and registration waits for the SMS callback.
                if (language.equals("zh")){
                    if (!phone.isEmpty() && phone.length() == 11 && phone.substring(0,1).equals("1")){
                        if (!username.isEmpty() && !pwd.isEmpty()){
                            if (pwd.equals(conPwd)){
                                SMSSDK.submitVerificationCode("86", phone, code);//提交验证
                            }else {
                                Toast.makeText(this, R.string.text_183, Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(this, R.string.text_185, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, R.string.text_184, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Other locales need a non-empty address containing "@" or "com", then the
                    // same name, password and confirmation checks; registerCh is then called
                    // directly with the e-mail in its phone parameter and method "Eregister".
                    if (! email.isEmpty() && (email.contains("@") || email.contains("com"))) {
                        if (!username.isEmpty() && !pwd.isEmpty()) {
                            if (pwd.equals(conPwd)) {
                                registerCh(email, username, pwd, age, sexNum, "Eregister");
                            } else {
                                Toast.makeText(this, R.string.text_183, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.text_182, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, R.string.text_181, Toast.LENGTH_SHORT).show();
                    }
                }



                break;
            case R.id.sign_up_skip:
                // Skipping opens MainActivity with extra return_main = 2 and closes this screen.
                startActivity(new Intent(this, MainActivity.class).putExtra("return_main", 2));
                finish();
                break;
            case R.id.go_back:
                finish();
                break;
        }

    }



    /**
     * Receives SMSSDK results for both code requests and code submissions.
     */
    private EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            //回调完成
            if (result == SMSSDK.RESULT_COMPLETE) {
                //提交验证码成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // A verified code triggers the phone registration using the values stored by
                    // the sign-up click.
                    registerCh(phone, username, pwd, age, sexNum, "register");
                    Log.d("zzzzzzzzzzz","zzzzzzzzzzzzzzzzzzz");
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // Toasts go through runOnUiThread so they appear on the main thread whichever
                    // thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SignUpActivity.this, R.string.text_220, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } else{
                // On failure the SDK's Throwable message is parsed as JSON and its "detail" text
                // is toasted; if the cast, the parse or the "status" lookup fails, the exception
                // is only printed and the user sees nothing.
                String message = ((Throwable) data).getMessage();
                Log.d("zzzzzzzzzzz","phoneCode=" + message);
                try {
                    final JSONObject object = new JSONObject(message);
                    int status = object.getInt("status");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(SignUpActivity.this, object.getString("detail"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Drives the resend countdown with message 1: each tick shows the value, decrements it and
     * re-posts itself after 1000 ms while it is zero or more. Trace: ticks show 60s down to 1s;
     * the tick that shows 0s takes countdown to -1, resets it to 60, clears is_send and at once
     * replaces the text with the original label, about 60 seconds after the first tick.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    signUpSendCode.setText(countdown + "s");
                    countdown = countdown - 1;
                    if (countdown >= 0){
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }else {
                        countdown = 60;
                        is_send = false;
                        signUpSendCode.setText("获取验证码");
                    }
                    break;
            }

            return false;
        }
    });


    /**
     * Shared by onClick and the handler; is_send is set when a code is requested and cleared only
     * when the countdown ends.
     */
    private boolean is_send = false;
    private int countdown = 60;

    /**
     * Posts the registration form to user.php. The first parameter holds the phone number in the
     * Chinese flow and the e-mail address otherwise; language decides whether it goes under
     * "phone" or "email", and method carries "register" or "Eregister".
     */
    private void registerCh(final String phone, final String nickName, final String password, final String age, final String sex, final String method) {
        String url = Constants.MY_BASE_URL + "user.php";

        map = new HashMap<>();
        if (language.equals("zh")) {
            map.put("phone", phone);
        }else {
            map.put("email", phone);
        }
        map.put("nickName", nickName);
        map.put("password", password);
        map.put("age", age);
        map.put("sex", sex);
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "s=" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    // Status "0" is success; any other status is treated as a failed registration.
                    if (status.equals("0")) {
                        Log.i(TAG, "emai--" + email);
                        // Stores the first parameter and the username field in the app
                        // preferences; commit writes synchronously before the screen changes.
                        editor = MyApplication.preferences.edit();
                        // The key that the login screen fills its phone or e-mail field from.
                        editor.putString(language.equals("zh") ? "phone" : "email", phone);
                        editor.putString("firstName", username);
                        editor.commit();

                        Toast.makeText(SignUpActivity.this, R.string.text_186, Toast.LENGTH_SHORT).show();
                        // Login opens and this screen finishes, so back does not return to the
                        // form.
                        startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // The Chinese message ignores the server text; other languages show the
                        // response's "error" field, and a missing field lands in the catch below.
                        if (language.equals("zh")){
                            Toast.makeText(SignUpActivity.this, "该号码已被注册，请使用其他号码", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(SignUpActivity.this, object.getString("error"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    // An unparseable response is only printed; the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure, such as no connection or an HTTP error status, shows the
                // generic network toast.
                Toast.makeText(SignUpActivity.this, R.string.net_service_error_toast, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击空白处和输入框外关闭软键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its
     * rectangle in the window. Edges count as outside: for a field at left 40, top 200, 300 wide
     * and 50 high, a touch at x 100, y 220 keeps the keyboard, while x 40 hides it. Null or
     * non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
