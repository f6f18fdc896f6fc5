/*
 * Lists the vehicles bound to the stored user id and lets the user unbind them. initView reads the
 * id from preferences and fetches the list through the Retrofit NetLink call. A non-empty success
 * fills the shared arrayList and attaches the adapter; any other result shows the empty-state
 * text. A row's unbind button opens a confirmation dialog whose OK button posts an unbind request
 * through Volley. On status "0" the matching rows leave arrayList and the views refresh; the
 * adapter reads arrayList directly, so each change needs notifyDataSetChanged.
 */
package com.teldatro.mimida.ebike;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.BindBean;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;
import com.teldatro.mimida.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*绑定设备*/
public class BindDeviceActivity extends AppCompatActivity {
    /**
     * Log tag used by the Volley unbind callbacks; the Retrofit callbacks log under a fixed tag
     * instead.
     */
    private static String TAG = BindDeviceActivity.class.getName();

    @BindView(R.id.bind_listview)
    ListView bindListview;
    @BindView(R.id.top_action_back)
    ImageView topActionBack;
    @BindView(R.id.top_action_title)
    TextView topActionTitle;
    private MyListViewAdapter myListViewAdapter;
    /**
     * Backing list for the adapter: getBindInfo fills it, unBindVehicle shrinks it, and getCount
     * and getView read it directly.
     */
    private ArrayList<BindBean.VehicleArrBean> arrayList;
    /**
     * Read once in initView from the preferences key "id", with an empty string when absent; the
     * dialog's OK button passes it on to the unbind request.
     */
    private String uid;
    @BindView(R.id.unbind_text)
    TextView unbind_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        MyApplication.addActivity(this);
        // Must run after setContentView so the @BindView ids are found in the inflated layout, and
        // before initView, which uses topActionTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        topActionTitle.setText(R.string.ebike_setting_device);
        arrayList = new ArrayList<>();
        myListViewAdapter = new MyListViewAdapter();
        uid = MyApplication.preferences.getString("id", "");

        // The list arrives asynchronously; until the callback runs, no adapter is attached to
        // bindListview.
        getBindInfo(uid, 0, 100, "getBleInfo");
    }

    @OnClick(R.id.top_action_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * enqueue runs the call off the main thread, and Retrofit on Android delivers the callbacks on
     * the main thread, so they can touch views directly.
     */
    private void getBindInfo(String uid, int limit, int size, String method) {
        NetLink netLink = MyApplication.getNetLink();
        Call<BindBean> call = netLink.getBindInfo(uid, limit, size, method);
        call.enqueue(new Callback<BindBean>() {
            @Override
            public void onResponse(Call<BindBean> call, Response<BindBean> response) {
                Log.d("ttt", "response=" + response.body());
                // Success needs a body, status "0" and at least one vehicle; a missing body,
                // another status or an empty list all lead to the empty-state text.
                if (response.body() != null && response.body().getStatus().equals("0") && response.body().getVehicleArr().size() > 0) {
                    List<BindBean.VehicleArrBean> vehicleArr = response.body().getVehicleArr();
                    // Clearing first makes a repeated fetch replace the rows rather than append to
                    // them.
                    arrayList.clear();
                    arrayList.addAll(vehicleArr);
                    // The adapter is attached only here, on a non-empty result.
                    bindListview.setAdapter(myListViewAdapter);
                    myListViewAdapter.notifyDataSetChanged();
                    findViewById(R.id.unbind_text).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.unbind_text).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BindBean> call, Throwable t) {
                // Failures are only logged; the list and the empty-state text keep their current
                // state.
                Log.d("ttt", "Throwable=" + t.getMessage());
            }
        });
    }

    /**
     * Builds a full-width confirmation dialog for one row; only OK sends the unbind request, and
     * touches outside the dialog don't dismiss it.
     */
    private void unBindDialog(final String ser_mac, final String password, final int position) {
        final Dialog dialog = new Dialog(this, R.style.myStyle);
        dialog.setContentView(R.layout.bind_un_dialog);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        // The edited width and height are pushed back through onWindowAttributesChanged after
        // show().
        dialog.onWindowAttributesChanged(wl);

        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's uid field and dismisses at once; the server's answer arrives
                // later in unBindVehicle's listener.
                unBindVehicle(uid, ser_mac, "unbind", position);
                dialog.dismiss();
            }
        });
    }

    /**
     * 解除绑定
     **/
    private void unBindVehicle(final String uid, final String mac, final String method, final int pos) {

        // Posts uid, mac and method as form fields to user.php under the base URL; getParams hands
        // Volley the map built here.
        String url = Constants.MY_BASE_URL + "user.php";
        final Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("mac", mac);
        map.put("method", method);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "unBindVehicle=" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    // A reply that isn't JSON or has no "status" throws JSONException, which is
                    // only printed, so no toast appears.
                    if (object.getString("status").equals("0")) {
                        Toast.makeText(BindDeviceActivity.this, R.string.un_bind_success_toast, Toast.LENGTH_SHORT).show();
                        // Removes the unbound vehicle's row, wherever an earlier removal has moved
                        // it. Status "0" is the only success case.
                        for (int i = arrayList.size() - 1; i >= 0; i--) {
                            // Walking backwards keeps the indices of rows not yet checked valid
                            // after each remove; every row with the same mac is dropped.
                            if (mac.equals(arrayList.get(i).getMac())) {
                                arrayList.remove(i);
                            }
                        }
                        myListViewAdapter.notifyDataSetChanged();
                        // The empty-state text appears once the last vehicle is gone.
                        if (arrayList.size() > 0) {
                            findViewById(R.id.unbind_text).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.unbind_text).setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(BindDeviceActivity.this, R.string.un_bind_fail_toast, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("volleyerror", "erro2=" + volleyError.getMessage());
                // Network or HTTP errors leave the list untouched and show the service-failure
                // toast.
                Toast.makeText(BindDeviceActivity.this, R.string.modity_fail_service_toast, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    /**
     * Adapter over the activity's arrayList; the item id is just the position, so ids shift when
     * rows are removed.
     */
    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BindBean.VehicleArrBean vehicleArr = arrayList.get(position);
            ViewHolder viewHolder = null;
            // Every row is inflated anew; the holder is never stored as a tag
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the layout params of the row's root in the
                // XML are not applied.
                convertView = LayoutInflater.from(BindDeviceActivity.this).inflate(R.layout.bind_listview_item, null);
                viewHolder.bind_down_image_btn = (ImageView) convertView.findViewById(R.id.bind_down_image_btn);
                viewHolder.bind_un_image_btn = (ImageView) convertView.findViewById(R.id.bind_un_image_btn);
                viewHolder.bind_device_text = (TextView) convertView.findViewById(R.id.bind_device_text);
                viewHolder.bind_device_pwd_text = (TextView) convertView.findViewById(R.id.bind_device_pwd_text);
                viewHolder.bind_vehicle_pwd_text = (TextView) convertView.findViewById(R.id.bind_vehicle_pwd_text);
                viewHolder.bind_device_tiem = (LinearLayout) convertView.findViewById(R.id.bind_device_tiem);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.bind_device_text.setText(vehicleArr.getBleName() + "(" + vehicleArr.getMac() + ")");
            // Empty BLE or lock passwords are shown as fixed placeholder digits instead of empty
            // brackets.
            if (TextUtils.isEmpty(vehicleArr.getBlePassword())) {
                viewHolder.bind_device_pwd_text.setText("(000000)");
            } else {
                viewHolder.bind_device_pwd_text.setText("(" + vehicleArr.getBlePassword() + ")");
            }
            if (TextUtils.isEmpty(vehicleArr.getLockCarPassword())) {
                viewHolder.bind_vehicle_pwd_text.setText("(123456)");
            } else {
                viewHolder.bind_vehicle_pwd_text.setText("(" + vehicleArr.getLockCarPassword() + ")");
            }
            final String ser_mac = vehicleArr.getMac();
            final String password = vehicleArr.getBlePassword();
            // A one-element array lets the click listener flip the expanded state. The state lives
            // only as long as this row view, so a newly built row starts collapsed.
            final boolean[] isFlag = {false};
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.bind_down_image_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFlag[0]) {
                        isFlag[0] = false;
                        finalViewHolder.bind_device_tiem.setVisibility(View.GONE);
                        finalViewHolder.bind_down_image_btn.setImageResource(R.mipmap.bind_down_image);
                    } else {
                        isFlag[0] = true;
                        finalViewHolder.bind_device_tiem.setVisibility(View.VISIBLE);
                        finalViewHolder.bind_down_image_btn.setImageResource(R.mipmap.bind_up_image);
                    }
                }
            });

            viewHolder.bind_un_image_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // unBindVehicle removes rows by mac, not by this position.
                    unBindDialog(ser_mac, password, position);
                }
            });
            return convertView;
        }

        /**
         * Gives the two click listeners access to the row's views through finalViewHolder.
         */
        public class ViewHolder {
            public ImageView bind_down_image_btn;
            public ImageView bind_un_image_btn;
            public TextView bind_device_text;
            public TextView bind_device_pwd_text;
            public TextView bind_vehicle_pwd_text;
            public LinearLayout bind_device_tiem;
        }
    }
}
