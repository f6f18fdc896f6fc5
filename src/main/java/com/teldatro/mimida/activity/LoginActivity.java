/*
 * Signs a user in by one of three routes and, when the server replies with status "0", stores the
 * returned account data in the shared preferences and opens MainActivity. The routes are phone or
 * email with a password posted to the app's user.php endpoint, QQ through the Tencent SDK, and
 * Facebook through its LoginManager. The device language picks the fields: "zh" uses a phone
 * number, and any other language uses an email address and shows the Facebook row. The SDK routes
 * are asynchronous: their login screens report back through onActivityResult, whose listeners
 * fetch the user's profile and then post it to the server. All three server calls share the url
 * and map fields, and write through the one editor held in edit.
 */
package com.teldatro.mimida.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {


    private static final int MSG_USERID_FOUND = 1;
    // 登陆
    private static final int MSG_LOGIN = 2;
    // 取消登陆
    private static final int MSG_AUTH_CANCEL = 3;
    // 登陆错误
    private static final int MSG_AUTH_ERROR = 4;
    // 登陆完成
    private static final int MSG_AUTH_COMPLETE = 5;


    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_email)
    EditText loginEmail;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_forget_pwd)
    TextView loginForgetPwd;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_qq)
    ImageView loginQq;
    @BindView(R.id.login_wei_xin)
    ImageView loginWeiXin;
    @BindView(R.id.login_now)
    TextView loginNow;
    @BindView(R.id.login_skip)
    TextView loginSkip;
    @BindView(R.id.login_qq_weixin)
    LinearLayout loginQqWeixin;
    @BindView(R.id.login_twif)
    ImageView loginTwif;
    @BindView(R.id.login_facebook)
    ImageView loginFacebook;
    @BindView(R.id.login_face_twif)
    LinearLayout loginFaceTwif;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    @BindView(R.id.login_first)
    LinearLayout login_first;
    /**
     * Device language, read once in initView. Every branch in this class compares it only with
     * "zh", so a zh_TW locale, whose language is also "zh", takes the phone path too.
     */
    private String language;
    private LoginManager loginManager;

    /**
     * Loading dialog. Only showDialog builds it, on the Facebook path, and only a successful
     * Facebook server reply dismisses it.
     */
    private Dialog dialog;
    private SharedPreferences.Editor editor;
    private String pwd;
    private CallbackManager callbackManager;
    private String email;
    private String phone;
    private String facebookId;
    private String name;
    private String firstName;
    private String lastName;
    /**
     * Form parameters of the latest server request. Each request method replaces this map, and the
     * request's getParams returns the field as it stands when Volley asks for the body, not a copy
     * made when the request was built.
     */
    private HashMap<String, String> map;
    private String url;
    /**
     * Created anew on each QQ tap in login(). onDestroy logs it out only if a QQ tap has happened.
     */
    private Tencent mTencent;
    /**
     * QQ openid from the authorization result, kept so the nested profile callback can send it to
     * the server.
     */
    private String openID;
    private ImageView load_image;
    private Animation operatingAnim;
    private Bitmap bitmap;
    /**
     * App-wide preferences from MyApplication. Every login value stored here goes through the
     * single editor in edit.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor edit;
    private final static String TAG = "LoginActivity";
    private static String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView runs, because initView reads and changes them and
        // would otherwise meet null fields.
        ButterKnife.bind(this);
        MyApplication.addActivity(LoginActivity.this);
        initView();
        // The Facebook SDK is set up before LoginManager.getInstance and CallbackManager are used
        // below and in onClick.
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        // 加载动画
        operatingAnim = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.check_jiazai);
        // A linear interpolator keeps the loading animation turning at a constant rate, with no
        // easing in or out.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

    }

    /**
     * Shows one credential field and fills it with the last stored value: under "zh" the phone
     * field from the "phone" key, otherwise the email field from the "email" key. login_first and
     * the Facebook row appear only for languages other than "zh". The loginQqWeixin container is
     * INVISIBLE under "zh", so it still takes up its space, and GONE otherwise.
     */
    private void initView() {
        preferences = MyApplication.preferences;
        edit = preferences.edit();
        barTitle.setText(R.string.text_74);
        daoHang.setVisibility(View.INVISIBLE);
        language = getResources().getConfiguration().locale.getLanguage();
        if (language.equals("zh")) {

            login_first.setVisibility(View.GONE);
            loginPhone.setVisibility(View.VISIBLE);
            loginEmail.setVisibility(View.GONE);
            loginQqWeixin.setVisibility(View.INVISIBLE);
            loginFaceTwif.setVisibility(View.GONE);
            loginPhone.setText(preferences.getString("phone", ""));
        } else {
            login_first.setVisibility(View.VISIBLE);
            loginPhone.setVisibility(View.GONE);
            loginEmail.setVisibility(View.VISIBLE);
            loginQqWeixin.setVisibility(View.GONE);
            loginFaceTwif.setVisibility(View.VISIBLE);
            loginEmail.setText(preferences.getString("email", ""));
        }
    }


    /**
     * One handler for all the bound buttons. An id with no case below falls through the switch and
     * nothing happens.
     */
    @OnClick({R.id.login, R.id.login_forget_pwd, R.id.login_now, R.id.login_qq, R.id.login_wei_xin, R.id.login_twif, R.id.login_facebook, R.id.login_skip, R.id.go_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                email = loginEmail.getText().toString().trim();
                phone = loginPhone.getText().toString().trim();
                pwd = loginPassword.getText().toString().trim();
                // The locale decides which field counts: "zh" checks only the phone and other
                // languages only the email. The unused field's text is still passed on, but
                // loginCh picks the key by language.
                if (language.equals("zh")) {
                    // A phone passes only with exactly 11 characters and a leading "1":
                    // "12345678901" passes, "0123456789" fails on length and "21234567890" on its
                    // first digit. The characters are not checked to be digits.
                    if (phone.isEmpty() || phone.length() != 11 || !phone.substring(0, 1).equals("1")) {
                        Toast.makeText(LoginActivity.this, R.string.text_184, Toast.LENGTH_SHORT).show();
                    } else if (pwd.isEmpty()) {
                        Toast.makeText(this, R.string.text_188, Toast.LENGTH_SHORT).show();
                    } else {
                        loginCh(phone, email, pwd, "login");
                    }
                } else {
                    // The email passes if it contains "@" or "com" anywhere: "a@b" and "mycom"
                    // both pass, "abc" fails.
                    if (email.isEmpty() || !(email.contains("@") || email.contains("com"))) {
                        Toast.makeText(this, R.string.text_181, Toast.LENGTH_SHORT).show();
                    } else if (pwd.isEmpty()) {
                        Toast.makeText(this, R.string.text_188, Toast.LENGTH_SHORT).show();

                    } else {
                        // The email route sends "Elogin" as the server method, while the phone
                        // route above sends "login".
                        loginCh(phone, email, pwd, "Elogin");//调登录接口

                    }
                }
                break;

            case R.id.login_forget_pwd:

                // Here and for sign-up the login screen finishes, so pressing back on the next
                // screen does not return to it.
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                finish();
                break;
            case R.id.login_now:
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                finish();
                break;
            case R.id.login_qq:
                login();
                break;
            case R.id.login_facebook:
                // A cached, unexpired token only adds a log line. Both branches ask for the same
                // four read permissions, and the expired-or-absent case first switches
                // LoginManager to web-only login.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null && !accessToken.isExpired()) {
                    Log.d(TAG, "userId=" + accessToken.getUserId());
                    loginManager.logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email", "user_birthday"));
                } else {
                    loginManager.setLoginBehavior(LoginBehavior.WEB_ONLY);
                    loginManager.logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email", "user_birthday"));
                }
                // The callback is registered after the login screen has started. That is still in
                // time, because the result arrives later through onActivityResult and
                // callbackManager.
                facebookLogin();
                break;

            case R.id.login_skip:
                // Skipping opens MainActivity with return_main set to 2, the same extra every
                // successful login sends.
                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("return_main", 2));
                finish();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }


    /**
     * Starts QQ authorization with scope "all" unless the new Tencent instance already reports a
     * valid session, in which case the tap does nothing. The result comes back through
     * onActivityResult, which hands it to a fresh BaseUiListener.
     */
    public void login() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        if (!mTencent.isSessionValid()) {
            mTencent.login(LoginActivity.this, "all", new BaseUiListener());
        }
    }

    /**
     * qq登录
     *
     * @param type
     * @param openId
     * @param nickName
     * @param method
     */
    private void loginQqWithWeiXin(final int type, String openId, String nickName, String method) {
        url = Constants.MY_BASE_URL + "user.php";
        map = new HashMap<>();
        // Type 1 sends the id under "QQ" and type 2 under "WeiXin". Any other value sends no id
        // key at all, only nickName and method.
        if (type == 1) {
            map.put("QQ", openId);
        } else if (type == 2) {
            map.put("WeiXin", openId);
        }
        map.put("nickName", nickName);
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    // On status "0" the reply must hold portraitUrl, id, token, sex and age.
                    // JSONObject.getString throws for a missing key, the catch below swallows it,
                    // and nothing further is stored, so the screen stays.
                    if (jsonObj.getString("status").equals("0")) {
                        String picture_path = jsonObj.getString("portraitUrl");
                        if (!TextUtils.isEmpty(picture_path)) {
                            // The returned path is prefixed with MY_BASE_PIC_URL. An empty path
                            // leaves the stored picture as it was.
                            picture_path = Constants.MY_BASE_PIC_URL + picture_path;
                            edit.putString("picture path internet", picture_path).commit();
                            Log.d(TAG, "picture_path" + picture_path);
                        }
                        String id = jsonObj.getString("id");
                        String email = null;
                        String token = jsonObj.getString("token");
                        // The sex value is read and dropped, but the call still needs the key. For
                        // QQ, "sex" was already stored from the profile gender before this
                        // request.
                        jsonObj.getString("sex");
                        String age = jsonObj.getString("age");
                        // Only type 1 sets the "qq" flag.
                        if (type == 1) {
                            edit.putBoolean("qq", true).commit();
                        }
                        // email is null here, and putting a null string removes the "email" key,
                        // as SharedPreferences.Editor defines.
                        edit.putString("email", email).commit();
                        // Each put on this route is committed on its own, unlike the single commit
                        // in the other two request methods.
                        edit.putString("id", id).commit();
                        edit.putString("token", token).commit();
                        edit.putString("age", age).commit();
                        edit.putBoolean("islogin", true).commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("return_main", 2));
                        finish();

                    } else {
                        Toast.makeText(LoginActivity.this, jsonObj.getString("error"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures on this route show no message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // The request is only queued; the listener above runs when the reply arrives.
        VolleySingleton.getVolleySingleton(LoginActivity.this).addToRequestQueue(stringRequest);

    }

    /**
     * Receives the QQ authorization result from login() and onActivityResult. When ret is 0 it
     * installs the openid and access token on mTencent. Whatever ret was, it then asks for the
     * user's profile and passes the nickname on to the server login.
     */
    private class BaseUiListener implements IUiListener {
        protected void doComplete(JSONObject values) {
            doComplete(values);
            Log.i("BaseUiListener", "doComplete=" + values.toString());
        }

        @Override
        public void onComplete(Object value) {
            if (value != null) {
                try {
                    // The result is cast to JSONObject. Any other type throws ClassCastException,
                    // which the empty catch at the end drops.
                    JSONObject jo = (JSONObject) value;
                    int ret = jo.getInt("ret");
                    if (ret == 0) {
                        openID = jo.getString("openid");
                        String accessToken = jo.getString("access_token");
                        String expires = jo.getString("expires_in");
                        // The openid is stored under "qqID" and kept in openID for the profile
                        // callback below.
                        edit.putString("qqID", openID).commit();
                        mTencent.setOpenId(openID);
                        mTencent.setAccessToken(accessToken, expires);
                    }
                    // The profile request runs even when ret was not 0, using whatever token
                    // mTencent already holds.
                    UserInfo userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                    userInfo.getUserInfo(new IUiListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onComplete(Object o) {
                            Log.i("BaseUiListener", "doComplete=" + o.toString());
                            try {
                                JSONObject jo = (JSONObject) o;
                                int ret = jo.getInt("ret");
                                if (ret == 0) {
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                                    String nickname = jo.getString("nickname");
                                    String gender = jo.getString("gender");
                                    // The two gender values map to "1" and "2". Any other value
                                    // leaves the stored "sex" unchanged.
                                    if (gender.equals("男")) {
                                        edit.putString("sex", "1").commit();
                                    } else if (gender.equals("女")) {
                                        edit.putString("sex", "2").commit();
                                    }
                                    // QQ logins use type 1 and the server method "loginQQ".
                                    loginQqWithWeiXin(1, openID, nickname, "loginQQ");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {

                        }
                    });
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onError(UiError e) {
            Log.i("BaseUiListener", "onError=" + e.errorMessage);

        }

        @Override
        public void onCancel() {
            Log.i("BaseUiListener", "onCancel=");
        }
    }

    /***
     * facebook登录
     */
    private void facebookLogin() {
        // Registers a new callback on the shared callbackManager for each call. Facebook invokes
        // it when onActivityResult forwards the login result.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("onSuccess", "--------" + loginResult.getAccessToken());
                Log.e("Permision", "--------" + loginResult.getRecentlyGrantedPermissions());
                // After login, a Graph "me" request fetches the account. Its callback runs once
                // executeAsync below completes.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // The cached Profile is preferred. The Graph object is read only
                                // when no profile is cached.
                                Profile profile = Profile.getCurrentProfile();

                                if (profile != null) {
                                    firstName = profile.getFirstName();
                                    facebookId = profile.getId();
                                    lastName = profile.getLastName();
                                    name = profile.getName();
                                    Log.e("ProfileDataNameF", "--" + profile.getFirstName());
                                    Log.e("ProfileDataNameL", "--" + profile.getLastName());
                                    Log.e("ProfileDataNameL", "--" + profile.getName());
                                    Log.e("facebookId", "--" + profile.getId());

                                } else if (object != null) {
                                    // On the first login the profile is not loaded yet: the graph
                                    // result names the account.
                                    facebookId = object.optString("id", null);
                                    name = object.optString("name");
                                }
                                // Nothing is sent without an id. With one, the name is stored, and
                                // runOnUiThread puts the dialog and the request on the main
                                // thread, where a dialog must be built.
                                if (facebookId != null) {
                                    edit.putString("name", name).commit();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showDialog();
                                            postFacebook(name, facebookId);

                                        }
                                    });
                                }
                            }
                        });

                Bundle parameters = new Bundle();
                // These fields decide what the Graph object holds; the callback above reads only
                // id and name from it.
                parameters.putString("fields", "id,name,link,gender,birthday,email");
                request.setParameters(parameters);
                request.executeAsync();
                Log.e("gggggggggg", "ggggggggg: " + loginResult.getAccessToken().toString());
            }

            @Override
            public void onCancel() {

                Toast.makeText(LoginActivity.this, "facebook_account_oauth_Cancel", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(FacebookException e) {
                // An authorization failure while a token is still present logs out of Facebook.
                // The next tap then finds no cached token and takes the web-only branch in
                // onClick.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        loginManager.logOut();

                    }
                }
                Toast.makeText(LoginActivity.this, "facebook_account_oauth_Error", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /****
     * 显示加载对话框
     */
    private void showDialog() {
        // Builds a fresh dialog on each call and keeps it in the dialog field, where postFacebook
        // dismisses it on success.
        dialog = new Dialog(LoginActivity.this, R.style.myStyle);
        dialog.setContentView(R.layout.login_dialog_load);
        dialog.show();
        Window window = dialog.getWindow();
        // The layout parameters are changed after show() and written back with setAttributes. The
        // window then spans the full width at its content's height, at offset 0,0.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        window.setAttributes(wl);
        // The spinner view exists only after setContentView. Its reference is kept so postFacebook
        // can stop the animation.
        load_image = (ImageView) dialog.findViewById(R.id.login_jia_zai);
        load_image.startAnimation(operatingAnim);
    }

    /***
     * facebook账号登录请求
     *
     * @param nickName
     * @param facebookid
     */
    private void postFacebook(String nickName, String facebookid) {
        url = Constants.MY_BASE_URL + "user.php";
        map = new HashMap<>();
        // A null or empty nickname is sent as an empty string.
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        } else {
            map.put("nickName", "");
        }
        map.put("facebookId", facebookid);
        map.put("method", "loginWithFB");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("status").equals("0")) {
                        String picture_path = jsonObject.getString("portraitUrl");
                        Log.d(TAG, "picture_path==" + picture_path);
                        // The full URL is built before the empty check. When portraitUrl is empty,
                        // both picture keys are set to empty strings instead.
                        String picture_paths = Constants.MY_BASE_PIC_URL + picture_path;
                        if (!TextUtils.isEmpty(picture_path)) {
                            edit.putString("picture path internet",picture_paths).commit();
                        } else {
                            edit.putString("picture path internet","").commit();
                            edit.putString("picture path", "").commit();
                        }
                        // The reply must also hold email, id and token. A missing key throws, and
                        // nothing below runs, including dismissing the dialog.
                        String emil = jsonObject.getString("email");
                        String userId = jsonObject.getString("id");
                        String token = jsonObject.getString("token");
                        edit.putString("email", emil);
                        edit.putBoolean("yes", true);
                        edit.putString("facebookID", facebookId);
                        edit.putString("id", userId);
                        edit.putString("token", token);
                        edit.putBoolean("islogin", true);
                        // Putting null for sex and age removes those keys, and phone is set empty.
                        // All the puts are saved by the one commit below.
                        edit.putString("sex",null);
                        edit.putString("age", null);
                        edit.putString("phone", "");
                        edit.commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("return_main", 2));
                        // The dialog exists here because the only caller shows it before calling
                        // this method.
                        dialog.dismiss();
                        load_image.clearAnimation();
                        finish();
                    } else {
                        // On any other status the loading dialog stays up; touching outside it
                        // closes it.
                        Toast.makeText(LoginActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(LoginActivity.this).addToRequestQueue(stringRequest);
    }

    /**
     * 普通的登陆请求
     *
     * @param email
     * @param password
     */
    private void loginCh(String phone, String email, String password, String method) {
        url = Constants.MY_BASE_URL + "user.php";
        map = new HashMap<>();
        // The credential key follows the language, not which argument is filled: "zh" sends phone,
        // and other languages send email.
        if (language.equals("zh")) {
            map.put("phone", phone);
        } else {
            map.put("email", email);
        }
        map.put("password", password);
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObj = new JSONObject(s);
                    if (jsonObj.getString("status").equals("0")) {
                        String picture_path = jsonObj.getString("portraitUrl");
                        String id = jsonObj.getString("id");
                        String token = jsonObj.getString("token");
                        String sex = jsonObj.getString("sex");
                        String age = jsonObj.getString("age");
                        // Profile fields are rewritten only when the returned id differs from the
                        // stored one. If "id" already holds "42" and the reply says "42", only
                        // islogin is set, so the phone or email, token and picture stored earlier
                        // are kept.
                        if (!id.equals(preferences.getString("id", ""))) {
                            picture_path = Constants.MY_BASE_PIC_URL + picture_path;
                            edit.putString("picture path internet", picture_path);
                            if (language.equals("zh")) {
                                String phone = jsonObj.getString("phone");
                                edit.putString("phone", phone);

                            } else {
                                String email = jsonObj.getString("email");
                                edit.putString("email", email);

                            }
                            edit.putString("id", id);
                            edit.putString("token", token);
                            edit.putString("sex", sex);
                            edit.putString("age", age);
                            // The server's nickName is stored under "firstName".
                            edit.putString("firstName", jsonObj.getString("nickName"));

                        }
                        // islogin and any puts above are saved together by this one commit.
                        edit.putBoolean("islogin", true);
                        edit.commit();
                        startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("return_main", 2));
                        finish();
                    } else {
                        // Under "zh" a fixed message replaces the server's error text.
                        if (language.equals("zh")) {
                            Toast.makeText(LoginActivity.this, "密码或号码输入错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, jsonObj.getString("error"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Unlike the QQ and Facebook routes, a network failure here shows a toast.
                Toast.makeText(LoginActivity.this, R.string.net_service_error_toast, Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(LoginActivity.this).addToRequestQueue(stringRequest);
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        // On destroy, ShareSDK is stopped, and the Tencent session is logged out if a QQ login was
        // started.
        ShareSDK.stopSDK(this);
        if (mTencent != null) {
            mTencent.logout(this);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to both Facebook's callbackManager and Tencent, whatever its request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);//facebook登录
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());//qq

    }

    /****
     * 点击屏幕键盘隐藏功能
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden if the focused view is an EditText and the touch
        // falls outside it. The event is then dispatched normally.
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
        // Other actions go to the window first, and to onTouchEvent only if no view handled them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only for an EditText whose bounds in the window do not contain the touch point.
     * With the field at (40,200), 300 wide and 50 high, the bounds are x 40..340 and y 200..250: a
     * touch at (100,220) gives false and one at (100,400) gives true. The comparisons are strict,
     * so a touch exactly on an edge counts as outside. A null or non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


}
