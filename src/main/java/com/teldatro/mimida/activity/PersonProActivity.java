/*
 * Lets a signed-in user view and edit their profile (avatar, sex, age and password) and log out.
 * onCreate reads the stored profile from MyApplication.preferences and fills the labels. Each row
 * opens a bottom dialog whose buttons route through onClick to mHandler messages. Those messages
 * check the input and call personXinXi, which POSTs to user.php through Volley; a success response
 * sends further messages that refresh labels, and it also writes preferences. The avatar path runs
 * from the permission check to the camera or gallery, then through onActivityResult, getPath and
 * getPic, and finally to UploadTask, which stores the returned picture URL. The dialogs and the
 * sexNum, age and age_t fields are shared between these steps, so a dialog must have been shown
 * before a message or response touches its views.
 */
package com.teldatro.mimida.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.PickerView;
import com.teldatro.mimida.customeview.CircleImageView;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MultipartEntity;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.VolleySingleton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonProActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by UploadTask for request, response and result logging.
     */
    private static final String TAG = "PersonProActivity";
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.activity_person_pro)
    LinearLayout activityPersonPro;
    @BindView(R.id.person_pro_image)
    CircleImageView personProImage;
    @BindView(R.id.person_pro_sex)
    TextView personProSex;
    @BindView(R.id.person_pro_age)
    TextView personProAge;
    @BindView(R.id.person_pro_btn)
    Button person_pro_btn;
    /**
     * Assigned in onCreate from MyApplication.preferences and shared by the click handlers, the
     * Volley response listener and UploadTask; all writes use commit, so they are on disk before
     * the next line runs.
     */
    private SharedPreferences preferences;
    /**
     * Permission request codes; onRequestPermissionsResult uses them to tell whether to resume the
     * camera or the gallery action after a grant.
     */
    private static final int REQUEST_STORAGE_TO_TAKE_PHOTO = 6;
    private static final int REQUEST_STORAGE_TO_CHOOSE_PHOTO = 7;
    /**
     * dialog1 holds avatar source, dialog2 sex, dialog3 age and dialog4 password; each is rebuilt
     * on every open and stays null until its row is first tapped.
     */
    private Dialog dialog1, dialog2, dialog3, dialog4;
    /**
     * Views of the current sex dialog, reassigned by showPersonSex and read by handler messages 1
     * and 2.
     */
    private ImageView sex_boy, sex_girl;
    private ImageView pwd_jiu_visi, pwd_xin_visi, pwd_que_ren_visi;
    @BindView(R.id.image_image)
    ImageView image_image;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.person_image)
    RelativeLayout personImage;
    @BindView(R.id.person_sex)
    RelativeLayout personSex;
    @BindView(R.id.person_age)
    RelativeLayout personAge;
    @BindView(R.id.person_pwd)
    RelativeLayout personPwd;
    /**
     * Picker in the current age dialog, filled with the strings "0" to "60".
     */
    private PickerView age_num;
    private EditText pwd_jiu, pwd_xin, pwd_que_ren;
    /**
     * Age chosen in the age dialog; showPersonAge resets it to the middle entry and the picker
     * listener overwrites it, and message 4 copies it into age.
     */
    private String age_t = "30";
    /**
     * isJiu, isXin and isQueRen are true while the matching password field is masked; each
     * eye-icon click in onClick flips one of them.
     */
    private boolean isJiu = true;
    private boolean isXin = true;
    private boolean isQueRen = true;
    @BindView(R.id.sex)
    ImageView person_sex;
    @BindView(R.id.age)
    ImageView person_age;

    /**
     * Empty timestamped .jpg created by takePhoto, with imageUri built from it.
     */
    private File output;
    /**
     * Request code for the camera capture started by takePhoto and handled in onActivityResult.
     */
    private static final int CROP_PHOTO = 2;
    private Uri imageUri;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    private Intent intent;
    /**
     * Form fields for the current personXinXi call, replaced on each call and handed to Volley by
     * getParams.
     */
    private HashMap<String, String> map;
    /**
     * Bitmap taken from the camera result in onActivityResult before it is shown and uploaded.
     */
    private Bitmap bitmap;
    private String token;
    private String id;
    private String password;
    private String sex;
    private String phone;
    private String age;
    /**
     * Sex code "1" or "2" sent with every profile update; onCreate sets it only when the stored
     * sex is one of those two values.
     */
    private String sexNum;
    private String url;

    /**
     * Created in a field initializer, so it runs on the thread that builds the activity, the main
     * thread; it uses that thread's Looper. Messages 1 and 2 pick a sex and send it, 3 and 5 close
     * the age and password dialogs, 4 commits the age, 6 checks the password form, and 7, 8 and 9
     * refresh labels after a successful server reply.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Both sex images get the same selected state: false for "1" and true for "2",
                    // which matches showPersonSex.
                    sexNum = "1";
                    sex_boy.setSelected(false);
                    sex_girl.setSelected(false);
                    // Request type 1 sends the current age together with the new sex, because the
                    // server call always carries token, sex and age.
                    personXinXi(token, sexNum, age, "updateUserInfo", 1);
                    break;
                case 2:
                    sexNum = "2";
                    sex_boy.setSelected(true);
                    sex_girl.setSelected(true);
                    personXinXi(token, sexNum, age, "updateUserInfo", 1);
                    break;
                case 3:
                    dialog3.dismiss();
                    break;
                case 4:
                    // The age field changes before the server answers; the label and the stored
                    // age change only on status "0", through message 9.
                    if (age_t.isEmpty()) {
                        Toast.makeText(PersonProActivity.this, R.string.text_201, Toast.LENGTH_SHORT).show();
                    } else {
                        age = age_t;
                        personXinXi(token, sexNum, age, "updateUserInfo", 2);
                    }
                    break;
                case 5:
                    dialog4.dismiss();
                    break;
                case 6:
                    // Trimmed input must be non-empty in all three fields, and the new password
                    // must equal the confirmation. For example, "abc", "123", "124" gives toast
                    // text_183, and an empty old password gives text_188; the dialog stays open in
                    // both cases.
                    String pwd_jiu_t = pwd_jiu.getText().toString().trim();
                    String pwd_xin_t = pwd_xin.getText().toString().trim();
                    String pwd_que_ren_t = pwd_que_ren.getText().toString().trim();
                    if (!pwd_jiu_t.isEmpty() && !pwd_xin_t.isEmpty() && !pwd_que_ren_t.isEmpty()) {
                        if (pwd_xin_t.equals(pwd_que_ren_t)) {
                            // The password change is keyed by the user id rather than the token;
                            // its values become id, oldPassword and password in personXinXi.
                            personXinXi(id, pwd_jiu_t, pwd_xin_t, "resetPassword", 3);
                        } else {
                            Toast.makeText(PersonProActivity.this, R.string.text_183, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PersonProActivity.this, R.string.text_188, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 7:
                    // Messages 7 and 8 are sent only after the server accepts the sex change, so
                    // the label shows what was saved.
                    personProSex.setText(R.string.text_81);
                    break;
                case 8:
                    personProSex.setText(R.string.text_82);
                    break;
                case 9:
                    personProAge.setText(age);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, but the plain Handler used
            // here does nothing there.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_pro);
        // Binding must come before initView and before any use of the annotated views; otherwise
        // they are null.
        ButterKnife.bind(this);
        // Initialises the Facebook SDK before setExit reads AccessToken.getCurrentAccessToken.
        FacebookSdk.sdkInitialize(this);
        initView();
        preferences = MyApplication.preferences;
        id = preferences.getString("id","");
        token = preferences.getString("token","");
        // A default of "1" means a user with no stored sex sees label text_81 and sexNum "1".
        sex = preferences.getString("sex","1");
        Log.i("sex====","sex="+sex);
        phone = preferences.getString("phone", "");
        age = preferences.getString("age", "");
        password = preferences.getString("password", "");
        // This local variable hides the url field. It is the avatar address that UploadTask saved,
        // and Picasso loads it only when it is non-empty, showing tou_xiang until the load
        // finishes.
        String url = preferences.getString("picture path internet","");
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(this)
                    .load(url)
                    .placeholder(R.mipmap.tou_xiang)
                    .into(personProImage);
        }

        if (sex.equals("1")) {
            personProSex.setText(R.string.text_81);
            sexNum = "1";
        } else if (sex.equals("2")) {
            personProSex.setText(R.string.text_82);
            sexNum = "2";
        }

        personProAge.setText(age);
        // When the stored flag "yes" is true, the password row is hidden. setExit reads the same
        // flag to decide whether to log out of Facebook.
        if (preferences.getBoolean("yes", false)) {
            personPwd.setVisibility(View.GONE);
        } else {
            personPwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the title bar text and hides the dao_hang icon; it needs the views bound first.
     */
    private void initView() {
        barTitle.setText(R.string.text_148);
        daoHang.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * ButterKnife routes the row taps here: four rows open dialogs, person_pro_btn logs out, and
     * go_back closes the screen.
     */
    @OnClick({R.id.person_image, R.id.person_sex, R.id.person_age, R.id.person_pwd, R.id
            .person_pro_btn, R.id.go_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.person_image:
                showPersonImage();
                break;
            case R.id.person_sex:
                showPersonSex();
                break;
            case R.id.person_age:
                showPersonAge();
                break;
            case R.id.person_pwd:
                showPersonPwd();
                break;
            case R.id.person_pro_btn:
                setExit();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * Calls the Facebook logout, and clears "yes", only when "yes" is set and a current access
     * token exists. It always clears "islogin", opens LoginRegisterActivity and finishes, so Back
     * does not return to this profile screen.
     */
    private void setExit() {
        if (preferences.getBoolean("yes", false)) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
                preferences.edit().putBoolean("yes", false).commit();
            }
        }
        preferences.edit().putBoolean("islogin", false).commit();
        startActivity(new Intent(PersonProActivity.this, LoginRegisterActivity.class));
        finish();
    }


    /**
     * Opens the avatar-source dialog as a full-width, content-height window at x and y 0. Its two
     * buttons report to this activity's onClick.
     */
    private void showPersonImage() {
        dialog1 = new Dialog(this, R.style.myStyle);
        dialog1.setContentView(R.layout.person_image);
        dialog1.show();
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.onWindowAttributesChanged(wl);
        window.setAttributes(wl);
        dialog1.findViewById(R.id.person_pai_zhao).setOnClickListener(this);
        dialog1.findViewById(R.id.person_xiang_ce).setOnClickListener(this);
    }

    /**
     * Builds the sex dialog with the same window layout and pre-selects both images from sexNum,
     * so the dialog reflects the last saved or chosen value.
     */
    private void showPersonSex() {
        dialog2 = new Dialog(this, R.style.myStyle);
        dialog2.setContentView(R.layout.person_sex);
        dialog2.show();
        Window window = dialog2.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.onWindowAttributesChanged(wl);
        window.setAttributes(wl);
        sex_boy = (ImageView) dialog2.findViewById(R.id.sex_boy);
        sex_boy.setOnClickListener(this);
        sex_girl = (ImageView) dialog2.findViewById(R.id.sex_girl);
        sex_girl.setOnClickListener(this);
        if (sexNum.equals("1")) {
            sex_boy.setSelected(false);
            sex_girl.setSelected(false);
        } else if (sexNum.equals("2")) {
            sex_boy.setSelected(true);
            sex_girl.setSelected(true);
        }
    }

    /**
     * Fills the picker with 61 entries, "0" to "60". age_t is reset to entry 61/2 = 30, which is
     * "30", so OK without any selection callback submits 30.
     */
    private void showPersonAge() {
        dialog3 = new Dialog(this, R.style.myStyle);
        dialog3.setContentView(R.layout.person_age);
        dialog3.show();
        Window window = dialog3.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog3.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);
        dialog3.findViewById(R.id.age_no).setOnClickListener(this);
        dialog3.findViewById(R.id.age_ok).setOnClickListener(this);
        age_num = (PickerView) dialog3.findViewById(R.id.age_num);
        List<String> dataDay = new ArrayList<>();
        for (int j = 0; j <= 60; j++) {
            dataDay.add(j + "");
        }
        age_num.setData(dataDay);
        age_t = dataDay.get(dataDay.size() / 2);
        // Each selection replaces age_t with the chosen string; message 4 reads it when OK is
        // pressed.
        age_num.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                age_t = text;
            }
        });
    }

    /**
     * Builds the password dialog and wires its OK, cancel and three eye icons to onClick; the
     * EditText fields are read by message 6.
     */
    private void showPersonPwd() {
        dialog4 = new Dialog(this, R.style.myStyle);
        dialog4.setContentView(R.layout.person_pwd);
        dialog4.show();
        Window window = dialog4.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog4.setCanceledOnTouchOutside(true);
        window.setAttributes(wl);
        pwd_jiu = (EditText) dialog4.findViewById(R.id.pwd_jiu);
        pwd_xin = (EditText) dialog4.findViewById(R.id.pwd_xin);
        pwd_que_ren = (EditText) dialog4.findViewById(R.id.pwd_que_ren);
        pwd_jiu_visi = (ImageView) dialog4.findViewById(R.id.pwd_jiu_visi);
        pwd_xin_visi = (ImageView) dialog4.findViewById(R.id.pwd_xin_visi);
        pwd_que_ren_visi = (ImageView) dialog4.findViewById(R.id.pwd_que_ren_visi);
        dialog4.findViewById(R.id.pwd_no).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_ok).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_jiu_visi).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_xin_visi).setOnClickListener(this);
        dialog4.findViewById(R.id.pwd_que_ren_visi).setOnClickListener(this);
    }

    /**
     * Handles clicks from views inside the dialogs, which set this activity as their listener. The
     * local id hides the user-id field inside this method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.pwd_jiu_visi:
                if (isJiu) {
                    isJiu = false;
                    pwd_jiu_visi.setSelected(true);
                    // Switches to visible-password input and then moves the cursor back to the
                    // end, because changing the input type can move it.
                    pwd_jiu.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = pwd_jiu.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isJiu = true;
                    pwd_jiu_visi.setSelected(false);
                    pwd_jiu.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = pwd_jiu.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_xin_visi:
                if (isXin) {
                    isXin = false;
                    pwd_xin_visi.setSelected(true);
                    pwd_xin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = pwd_xin.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isXin = true;
                    pwd_xin_visi.setSelected(false);
                    pwd_xin.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = pwd_xin.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_que_ren_visi:
                if (isQueRen) {
                    isQueRen = false;
                    pwd_que_ren_visi.setSelected(true);
                    pwd_que_ren.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = pwd_que_ren.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isQueRen = true;
                    pwd_que_ren_visi.setSelected(false);
                    pwd_que_ren.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = pwd_que_ren.getText();
                    Selection.setSelection(etable, etable.length());
                }
                break;
            case R.id.pwd_no:
                // Message 5 also dismisses dialog4, so the dialog is dismissed on two paths.
                mHandler.sendEmptyMessage(5);
                dialog4.dismiss();
                break;
            case R.id.pwd_ok:
                // Message 6 does the checks; dialog4 closes only when the server reports status
                // "0".
                mHandler.sendEmptyMessage(6);
                break;
            case R.id.age_no:
                mHandler.sendEmptyMessage(3);
                break;
            case R.id.age_ok:
                mHandler.sendEmptyMessage(4);
                break;
            // Without storage permission, this asks for it with code 6 and takePhoto runs later
            // from onRequestPermissionsResult. dialog1 closes in both branches.
            case R.id.person_pai_zhao:
//                照相，第一次，动态申请权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 定义权限请求码，用于用户选择同意或拒绝回调时作标识使用
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_STORAGE_TO_TAKE_PHOTO);
                } else {
                    takePhoto();
                }
                dialog1.dismiss();
                break;
            // Unlike the camera branch, dialog1 closes here only when permission is already
            // granted; while permission is requested it stays open.
            case R.id.person_xiang_ce:
//                相册，第一次，动态申请权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 定义权限请求码，用于用户选择同意或拒绝回调时作标识使用
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_STORAGE_TO_CHOOSE_PHOTO);
                } else {
                    choosePhoto();
                    dialog1.dismiss();
                }
                break;
            case R.id.sex_boy:
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.sex_girl:
                mHandler.sendEmptyMessage(2);
                break;
        }
    }

    /**
     * Creates the directory "yy" under external storage and an empty file named with the current
     * milliseconds. The capture intent carries no extras, so the photo is read from the returned
     * intent in onActivityResult.
     */
    void takePhoto() {
        File file = new File(Environment.getExternalStorageDirectory(), "yy");
        if (!file.exists()) {
            file.mkdir();
        }
        output = new File(file,
                System.currentTimeMillis() + ".jpg");
        try {
            if (output.exists()) {
                output.delete();
            }
            output.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageUri = Uri.fromFile(output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CROP_PHOTO);
    }

    void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * For the camera, a data URI is resolved to a file and decoded downscaled; without one, the
     * "data" extra bitmap is used. For the gallery, the URI is always resolved through getPath and
     * getPic. A non-null bitmap is shown at once and uploaded; any exception shows text_202, and a
     * cancelled result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        Bundle b = data.getExtras();
                        Uri selectedUri = data.getData();
                        if (selectedUri != null) {
                            String path = getPath(this, selectedUri);
                            Log.i("xuanzezhaopian", "path=" + b);
                            bitmap = getPic(path);
                        } else {
                            bitmap = (Bitmap) b.get("data");
                        }
                        if (bitmap != null) {
                            personProImage.setImageBitmap(bitmap);
                            UploadTask task = new UploadTask();
                            task.execute(bitmap);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, R.string.text_202, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("tag", "失败");
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        String path = getPath(this, uri);
                        Log.i("xuanzezhaopian", "path=" + path);
                        //压缩图片
                        Bitmap picture = getPic(path);
                        // A null decode, such as one from an unresolved path, ends silently with
                        // no preview and no upload.
                        if (picture != null) {
                            personProImage.setImageBitmap(picture);
                            UploadTask task = new UploadTask();
                            task.execute(picture);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("tag", e.getMessage());
                        Toast.makeText(this, R.string.text_202, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.i("liang", "失败");
                }
        }
    }

    /**
     * A URI with no scheme or a file scheme returns its path directly. Document URIs on API 19+
     * take the part after ":" as a MediaStore image _ID; for example "image:42" queries _ID 42 in
     * external images. Other content URIs are queried for the DATA column. Any other scheme
     * returns null.
     */
    public static String getPath(Activity context, Uri uri) {
        String path = null;
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null)
            path = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor;
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
                String wholeID = DocumentsContract.getDocumentId(uri);
                String id = wholeID.split(":")[1];
                String[] column = {MediaStore.Images.Media.DATA};
                String sel = MediaStore.Images.Media._ID + "=?";
                cursor = context.getContentResolver().
                        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);
                int columnIndex = cursor.getColumnIndex(column[0]);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            } else {
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            }
            // Closes the cursor from the non-document branch; the isClosed check skips the one the
            // document branch already closed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Decodes twice: first bounds only, then pixels with a sample size. For 3000x4000, 3000/320 =
     * 9 and 4000/480 = 8, so inSampleSize is 9; BitmapFactory rounds it down to 8, giving about
     * 375x500. Images under 320x480 get 0, which the decoder treats as 1. An empty path returns
     * null.
     */
    public Bitmap getPic(final String path) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // 按320x480计算inSampleSize值
            int outHeight = options.outHeight;//获取图片高度
            int outWidth = options.outWidth;//获取图片宽度
            int inSampleSize = 1;
            int reqWidth = 320;
            int reqHeight = 480;

            inSampleSize = options.outWidth / reqWidth;
            int ratioHeight = options.outHeight / reqHeight ;
            inSampleSize = Math.max(inSampleSize, ratioHeight);
            options.inSampleSize = inSampleSize;
            // 使用获取到的inSampleSize值再次解析图片
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        return bitmap;
    }

    /**
     * A cancelled request gives empty grantResults, which is treated as a denial. A grant resumes
     * the matching action, using the same request codes as onClick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_TO_TAKE_PHOTO) {
//如果请求被取消，那么grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
//申请成功，可以照相了
                takePhoto();
            } else {
//申请失败，可以继续向用户解释。
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == REQUEST_STORAGE_TO_CHOOSE_PHOTO) {
            //如果请求被取消，那么grantResults数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，可以选择相册图片了
                choosePhoto();
            } else {
                //申请失败，可以继续向用户解释。
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends one POST to user.php whose "method" value picks the server action. Type 1 (sex) and
     * type 2 (age) send token, sex and age, and type 3 sends id, oldPassword and password.
     * getParams returns the map field as it stands when Volley builds the body.
     */
    private void personXinXi(final String firstValue, final String secondValue, final
    String thirdValue, String method, final int requestType) {
        url = Constants.MY_BASE_URL + "user.php";
        map = new HashMap<>();
        if (requestType == 1 || requestType == 2) {
            map.put("token", firstValue);
            map.put("sex", secondValue);
            map.put("age", thirdValue);

        } else if (requestType == 3) {
            map.put("id", firstValue);
            map.put("oldPassword", secondValue);
            map.put("password", thirdValue);
        }
        map.put("method", method);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status "0" means success: type 1 updates the label, closes dialog2
                            // and stores the sex; type 2 shows the age, stores it and closes
                            // dialog3; type 3 shows text_206 and closes dialog4.
                            if (jsonObject.getString("status").equals("0")) {
                                if (requestType == 1) {
                                    if (secondValue.equals("1")) {
                                        mHandler.sendEmptyMessage(7);
                                    } else if (secondValue.equals("2")) {
                                        mHandler.sendEmptyMessage(8);
                                    }
                                    dialog2.dismiss();
                                    preferences.edit().putString("sex", secondValue).commit();

                                } else if (requestType == 2) {
                                    mHandler.sendEmptyMessage(9);
                                    preferences.edit().putString("age", thirdValue).commit();
                                    dialog3.dismiss();
                                } else if (requestType == 3) {
                                    Toast.makeText(PersonProActivity.this, R.string.text_206, Toast.LENGTH_SHORT).show();
                                    dialog4.dismiss();
                                }
                            } else {
                                // On a non-zero status only password changes show the server's
                                // "error" text; sex and age failures give no feedback, and network
                                // errors are only logged.
                                if (requestType == 3) {
                                    Toast.makeText(PersonProActivity.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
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
            public void onErrorResponse(VolleyError error) {
                Log.e("volleyerror", "erro2");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };

        // Queues the request on the shared Volley queue; Volley delivers the listeners on the main
        // thread, so they may touch views and dialogs.
        VolleySingleton.getVolleySingleton(PersonProActivity.this).addToRequestQueue(stringRequest);
    }


    //异步上传头像
    private class UploadTask extends AsyncTask<Bitmap, Void, String> {//Bitmap为要上传的图片，Void表示不发布进度，String表示执行操作返回的结果类型
        /**
         * Encodes as PNG first, where the quality value has no effect. While the stream is over
         * 150 whole MB, it recompresses as JPEG 10 points lower each time; for example 160 MB
         * becomes JPEG at 90. Integer division means 150.9 MB already passes.
         */
        @Override
//执行异步任务，在后台线程，并且是不能进行ui操作
        protected String doInBackground(Bitmap... params) {
            if (params[0] == null) {
                return null;
            }
            Bitmap mbitmap = params[0];
//图片压缩
//将图片数据压缩，png格式不压缩
            int beginRate = 100;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            mbitmap.compress(Bitmap.CompressFormat.PNG, beginRate, stream);
//如果图片转成byteArrayOutputStream后大于150M，则需要多次压缩
            while ((stream.size() / 1024 / 1024) > 150) {
                beginRate -= 10;//每次压缩10%
                stream.reset();//压缩质量重置
                mbitmap.compress(Bitmap.CompressFormat.JPEG, beginRate, stream);
            }
//图片输入流
            InputStream in = new ByteArrayInputStream(stream.toByteArray());

//http请求客户端
            DefaultHttpClient httpclient = new DefaultHttpClient();
            // Multipart POST to upload.php with the boundary fixed in the header as "AaB03x".
            HttpPost httppost = new HttpPost(Constants.MY_BASE_URL + "upload.php");
            httppost.setHeader("Content-Type",
                    "multipart/form-data; boundary=AaB03x");
//图片拼接
            MultipartEntity reqEntity = new MultipartEntity();
            // Passes the token, the field name "upfile", a timestamped .png file name and the
            // image stream.
            reqEntity.addPart(token, "upfile",
                    System.currentTimeMillis() + ".png", in);
            httppost.setEntity(reqEntity);
            Log.i(TAG, "request " + httppost.getRequestLine());

//http响应对象
            HttpResponse response = null;
            try {
                // A protocol or I/O failure leaves response null, so the task returns null and
                // onPostExecute shows the failure toast.
                response = httpclient.execute(httppost);//执行请求
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
//解析数据
            if (response != null) {
                Log.i(TAG, "response " + response.getStatusLine().toString());
                try {
                    // Reads the body in 4096-byte chunks, turning each into text with the platform
                    // default charset, and returns the whole body as the result.
                    InputStream inis = response.getEntity().getContent();
                    StringBuffer out = new StringBuffer();
                    byte[] b = new byte[4096];
                    for (int n; (n = inis.read(b)) != -1; ) {
                        out.append(new String(b, 0, n));
                    }
                    inis.close();
                    httpclient.getConnectionManager().shutdown();
                    Log.d(TAG, "------" + out.toString());
                    return out.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
//保存头像地址
            super.onPostExecute(result);
            Log.d(TAG, "result===" + result);
            if (result == null) {
                Toast.makeText(PersonProActivity.this, R.string.modity_fail_service_toast, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("0")) {
                    preferences.edit().putString("picture path internet", Constants.MY_BASE_PIC_URL + jsonObject.getString("url")).commit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
