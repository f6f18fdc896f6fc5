/*
 * Shows the bluetooth version screen and downloads a firmware file with a progress bar. Tapping
 * the update button checks write-storage permission. If it is missing, the permission is requested
 * and the download starts only when onRequestPermissionsResult reports a grant; otherwise
 * MyLoadAsyncTask starts at once on Constants.FIRMWARE_URL. The task streams the HTTP reply into
 * the path that getFileName prepares, which is "taotao" under external storage when it is mounted
 * and under the data directory otherwise. Percentages travel from the worker thread as decimal
 * strings and are parsed back into ints for the ProgressBar.
 */
package com.teldatro.mimida.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BlueVersionActivity extends AppCompatActivity {

    @BindView(R.id.bar_image)
    ImageView barImage;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.dao_hang)
    ImageView daoHang;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.current_version)
    TextView currentVersion;
    @BindView(R.id.latest_version_text)
    TextView latestVersionText;
    @BindView(R.id.latest_version)
    TextView latestVersion;
    @BindView(R.id.description_text_1)
    TextView descriptionText1;
    @BindView(R.id.description_text_2)
    TextView descriptionText2;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.update_progress)
    ProgressBar updateProgress;
    @BindView(R.id.activity_blue_version)
    LinearLayout activityBlueVersion;

    /**
     * Request code that onRequestPermissionsResult matches before it starts a download.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are asked for in one dialog, though getPermission checks only the
     * write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_version);
        MyApplication.addActivity(this);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; initView must come after binding, or its fields would still be null.
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        daoHang.setVisibility(View.INVISIBLE);
        barTitle.setText(R.string.bluetooth_version);
    }
    /**
     * Holds the base directory picked by the latest getFileName call, not the downloaded file
     * itself.
     */
    private File file;

    @OnClick({R.id.btn_update, R.id.go_back})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_update:
                getPermission();

                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    private void getPermission() {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When write access is missing, this call only asks for it and returns; the download
            // is then started from onRequestPermissionsResult.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //申请授权
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                new MyLoadAsyncTask().execute(Constants.FIRMWARE_URL);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which matches the first entry of PERMISSIONS_STORAGE.
        // On a denial or another request code nothing happens.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
            new MyLoadAsyncTask().execute(Constants.FIRMWARE_URL);


        }
    }


    /**
     * Takes the URL as its parameter and sends progress as decimal percentage strings;
     * doInBackground always returns null.
     */
    class MyLoadAsyncTask extends AsyncTask<String,String,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the worker starts, so a second download starts again
            // from an empty bar.
            updateProgress.setProgress(0);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                Log.v("str1","fileOfLength="+url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Waits at most 2000 ms to connect.
                conn.setConnectTimeout(2000);
                conn.connect();

                // getContentLength is -1 when the server sends no length, which is why the loop
                // tests fileOfLength before it computes a percentage.
                int fileOfLength = conn.getContentLength();
                int code = conn.getResponseCode();
                Log.v("str1","fileOfLength="+fileOfLength+" code="+code);
                int readOfLength = 0;
                int totallength = 0;

                InputStream in = conn.getInputStream();
                // getFileName deletes any earlier "taotao" and creates an empty one, so each run
                // replaces the last download.
                FileOutputStream out = new FileOutputStream(new File(getFileName("taotao")));
                byte[] buff = new byte[1024*1024];
                String result="";
                // read returns -1 at end of stream, which ends the loop.
                while ((readOfLength = in.read(buff)) > 0) {
                    totallength = totallength + readOfLength;
                    // A reply without a length shows no progress.
                    if (fileOfLength > 0) {
                        // Integer percentage of bytes received so far. For example, 300000 bytes
                        // of 1200000 gives 30000000/1200000 = 25.
                        result = ""+totallength*100/fileOfLength;
                        // Each value is delivered later to onProgressUpdate on the UI thread.
                        publishProgress(result);   //调用方法刷新进度条
                    }
                    // Writes only the bytes this read filled, not the whole 1 MiB buffer.
                    out.write(buff,0,readOfLength);
                }
                in.close();
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
        //刷新进度条
        @Override
        protected void onProgressUpdate(String... values) {
            // Turns the string from publishProgress back into the int the ProgressBar expects.
            int prog = Integer.parseInt(values[0]);
            updateProgress.setProgress(prog);
        }

    }
    /**
     * Picks the base directory, stores it in the field file, replaces any existing entry with the
     * given name by a new empty file, and returns its absolute path. If createNewFile throws, the
     * error is printed and the path is still returned.
     */
    public String getFileName(String filename)  {
        //判断SD卡是否存在
        if(isHaveSDCard())
        {
            file = Environment.getExternalStorageDirectory();
        }else
        {
            file = Environment.getDataDirectory();
        }
        File dir = new File(file.getAbsolutePath(), filename);

        if (dir.exists()) {
            dir.delete();
        }
        try {
            dir.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dir.getAbsolutePath();
    }
    /**
     * 检查SD卡是否存在
     */
    public boolean isHaveSDCard()
    {
        // Only MEDIA_MOUNTED counts as present, so read-only or removed storage falls back to the
        // data directory.
        String status = Environment.getExternalStorageState();
        // 判断sd卡是否存在
        return status.equals(Environment.MEDIA_MOUNTED);
    }



}
