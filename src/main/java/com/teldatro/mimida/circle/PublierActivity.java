/*
 * Picking a picture starts the gallery. onActivityResult copies the chosen image's bytes into
 * pictures and adds a 72dp preview to the strip. Send checks that there is some content, disables
 * itself and runs the Send task. That task builds the multipart request off the main thread and
 * then either closes the screen or re-enables the button. The pictures list is shared by the
 * picker and the task.
 */
package com.teldatro.mimida.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatro.mimida.R;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MultipartEntity;
import com.teldatro.mimida.utils.MyApplication;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a post: its text and pictures picked from the gallery, sent to dynamic.php
 * releaseDynamics as one multipart request.
 */
public class PublierActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The request code that onActivityResult matches so that it only handles gallery picks.
     */
    private static final int PICK = 1;
    private final List<byte[]> pictures = new ArrayList<>();
    private EditText text;
    private LinearLayout shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publier);
        MyApplication.addActivity(this);
        ((TextView) findViewById(R.id.bar_title)).setText(R.string.circle_publier_title);
        findViewById(R.id.dao_hang).setVisibility(View.INVISIBLE);
        findViewById(R.id.bar_image).setVisibility(View.INVISIBLE);
        text = (EditText) findViewById(R.id.publier_text);
        shown = (LinearLayout) findViewById(R.id.publier_pictures);
        findViewById(R.id.go_back).setOnClickListener(this);
        findViewById(R.id.publier_pick).setOnClickListener(this);
        findViewById(R.id.publier_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.publier_pick:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
                break;
            case R.id.publier_send:
                // A post is refused only when the trimmed text is empty and no picture has been
                // picked. Either one alone is enough to send.
                if (TextUtils.isEmpty(text.getText().toString().trim()) && pictures.isEmpty()) {
                    Toast.makeText(this, R.string.circle_publier_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays disabled until onPostExecute, which blocks a second send
                    // while one is in flight.
                    v.setEnabled(false);
                    new Send().execute(text.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request or a result with no URI is ignored.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The whole file is kept in memory and is sent later without any scaling.
            pictures.add(bytes.toByteArray());
            ImageView picture = new ImageView(this);
            // 72dp is converted to pixels, so on a screen with density 2.0 each preview is 144 by
            // 144 pixels.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            picture.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setImageBitmap(BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size()));
            shown.addView(picture);
        } catch (Exception e) {
            Toast.makeText(this, R.string.text_202, Toast.LENGTH_SHORT).show();
        }
    }

    /** Sends the post; the reply's status decides the toast, and a published post closes the screen. */
    private class Send extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... content) {
            try {
                MultipartEntity entity = new MultipartEntity();
                entity.addPart("method", "releaseDynamics");
                entity.addPart("dContent", content[0]);
                String token = MyApplication.preferences.getString("token", "");
                // The token goes in as its own form part only when there are no pictures.
                // Otherwise it is passed into each file part's addPart call.
                if (pictures.isEmpty()) {
                    entity.addPart("token", token);
                }
                for (int i = 0; i < pictures.size(); i++) {
                    // Each file name joins the current time and the picture index, for example the
                    // time followed by "_0.png" for the first picture.
                    entity.addPart(token, "upfile", System.currentTimeMillis() + "_" + i + ".png", new ByteArrayInputStream(pictures.get(i)));
                }
                HttpPost post = new HttpPost(Constants.MY_BASE_URL + "dynamic.php");
                post.setEntity(entity);
                HttpResponse response = new DefaultHttpClient().execute(post);
                // Success means the reply's status is "0". Any exception, such as a network or
                // JSON error, yields false.
                return "0".equals(new JSONObject(EntityUtils.toString(response.getEntity())).getString("status"));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean published) {
            if (published) {
                Toast.makeText(PublierActivity.this, R.string.circle_publier_done, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // After a failure the send button is enabled again so the user can retry with the
                // same text and pictures.
                findViewById(R.id.publier_send).setEnabled(true);
                Toast.makeText(PublierActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
