/*
 * Hosts a two-tab challenge screen, with a chat fragment and a rank fragment switched through a
 * radio group and hidden or shown rather than replaced. initEven takes a ChallengeCanShu from the
 * launching intent, opens the tab named by its fragment_type extra and starts an asynchronous rank
 * request whose result is stored in body. The TransPrama methods expose these fields, so transRank
 * returns null until that request succeeds. A touch outside a focused EditText also closes the
 * soft keyboard.
 */
package com.teldatro.mimida.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyLog;
import com.teldatro.mimida.R;
import com.teldatro.mimida.bean.ChallengeCanShu;
import com.teldatro.mimida.bean.ChallengeRank;
import com.teldatro.mimida.bean.TransPrama;
import com.teldatro.mimida.fragment.ChatFragment;
import com.teldatro.mimida.fragment.RankFragment;
import com.teldatro.mimida.utils.MyApplication;
import com.teldatro.mimida.utils.NetLink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity implements TransPrama {

    @BindView(R.id.challenge_chat_back_btn)
    ImageView challengeChatBackBtn;
    @BindView(R.id.challenge_chat_navig_btn)
    ImageView challengeChatNavigBtn;
    @BindView(R.id.challenge_chat_room_btn)
    RadioButton challengeChatRoomBtn;
    @BindView(R.id.challenge_chat_rank_btn)
    RadioButton challengeChatRankBtn;
    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;
    @BindView(R.id.chat_radio)
    RadioGroup chat_radio;
    private String id;
    private Intent intent;
    private ChallengeCanShu smg;
    private int challengeId;
    private String challengeString;
    private String token;
    /**
     * Starts true and becomes false only when a successful rank response reports a surplus time of
     * "0". transIntent opens ChallengYiErActivity only while this flag is true.
     */
    private boolean isEnd = true;
    /**
     * Null until a rank response with status "0" arrives.
     */
    private ChallengeRank body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        MyApplication.addActivity(this);
        ButterKnife.bind(this);
        // After a recreation the framework has put the tabs back: they are used and hidden
        // rather than added again.
        for (int i = 0; i < fragments.length; i++) {
            // Tags are the tab index as a string, the same tags selectFragment uses when it adds a
            // tab, which is how restored fragments are found again.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
            if (restored != null) {
                fragments[i] = restored;
                getSupportFragmentManager().beginTransaction().hide(restored).commit();
            }
        }
        // The restored tabs are hidden first so that the selectFragment call in initEven shows
        // exactly one of them; mIndex is still -1 then, so that first selection hides nothing.
        initEven();
    }

    // 底部tab
    private Fragment[] fragments = {new ChatFragment(), new RankFragment()};
    /**
     * Index into fragments of the tab now shown, or -1 before the first selection.
     */
    private int mIndex = -1;

    private void initEven() {
        //接收传递过来的数据。
        intent = getIntent();
        if (intent != null) {
            // The launching intent must carry a ChallengeCanShu under "Smg"; without it the reads
            // below fail on a null object.
            smg = (ChallengeCanShu) intent.getSerializableExtra("Smg");
            id = smg.getId();
            challengeId = smg.getChallengeId();
            challengeString = smg.getChallengeString();
            token = smg.getToken();
            // fragment_type picks both the tab and the radio child with the same index, so the
            // radio group's child order must match fragments: 0 for chat, 1 for rank. A missing
            // extra opens the chat tab.
            selectFragment(intent.getIntExtra("fragment_type", 0));
            // 设置选中那个button
            ((RadioButton) chat_radio.getChildAt(intent.getIntExtra("fragment_type", 0))).setChecked(true);
            Log.i("ChallengQiTaActivity", "id=" + id + "challengeId=" + challengeId + "challengeString=" + challengeString + "   " + intent.getIntExtra("fragment_type", 0));
            // 返回CHATFRAGMENT 要用的数据
            smg.setChallengeString(challengeString);
            smg.setToken(token);
            smg.setId(id);
            smg.setChallengeId(challengeId);
        }
        // Runs even without an intent; then challengeId is 0 and id is null, so the request is
        // sent with a cid of "0".
        getChallengeRank("" + challengeId, id, "challengeScore");// 获取排行榜
    }

    @OnClick({R.id.challenge_chat_back_btn, R.id.challenge_chat_room_btn, R.id.challenge_chat_rank_btn, R.id.challenge_chat_navig_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.challenge_chat_back_btn:
                finish();
                break;
            case R.id.challenge_chat_room_btn:
                selectFragment(0);
                break;
            case R.id.challenge_chat_rank_btn:
                // 隐藏输入软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before showing the rank tab, since that tab shows no input
                // field of its own.
                boolean isOpen = imm.isActive();
                if (imm != null && isOpen) {
                    imm.hideSoftInputFromWindow(challengeChatRankBtn.getWindowToken(), 0);
                }
                selectFragment(1);
                break;
            case R.id.challenge_chat_navig_btn:
                // Passes smg on under "Smg" in the reused incoming intent and closes this screen
                // after starting AgainYaoFriendActivity.
                Bundle b = new Bundle();
                b.putSerializable("Smg", smg);
                intent.putExtras(b);
                intent.setClass(ChatActivity.this, AgainYaoFriendActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    // 切换fragment
    public void selectFragment(int index) {
        // Selecting the tab already shown does nothing; the transaction is then never committed.
        // Example: with mIndex 0, selecting 1 hides the chat tab, adds the rank tab with tag "1"
        // on first use or shows it on later uses, and sets mIndex to 1.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mIndex != index) {
            if (mIndex >= 0) {
                ft.hide(fragments[mIndex]);
            }
            if (!fragments[index].isAdded()) {
                ft.add(R.id.fragment_container, fragments[index], "" + index);
            } else {
                ft.show(fragments[index]);
            }
            ft.commit();
            mIndex = index;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // 排行榜
    private void getChallengeRank(String cid, String uid, String method) {
        NetLink netLink = MyApplication.getNetLink();
        Call<ChallengeRank> call = netLink.getChallengeRank(cid, uid, method);
        // enqueue runs the request in the background and delivers the callback later, so body and
        // isEnd change some time after initEven has returned.
        call.enqueue(new Callback<ChallengeRank>() {
            @Override
            public void onResponse(Call<ChallengeRank> call, Response<ChallengeRank> response) {
                if (response.body() != null) {
                    // Only status "0" is kept; other statuses, an empty body and failures leave
                    // body null and isEnd true.
                    if (response.body().getStatus().equals("0")) {  // 成功
                        Log.i("ChallengQiTaActivity", "response.body()=" + response.body().toString());
                        body = response.body();
                        if (body.getSurplusTime().equals("0")) {
                            isEnd = false;
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ChallengeRank> call, Throwable t) {
                Log.i(VolleyLog.TAG, "response-------failure---" + t.getMessage());
            }
        });
    }

    /**
     * 点击空白处键盘收回
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is checked. The keyboard is hidden before the event
        // is dispatched, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // 软键盘管理类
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
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. Example: an EditText at (0,100) sized 300 by 50 gives left 0, right
     * 300, top 100 and bottom 150, so a touch at (150,120) returns false and one at (150,200)
     * returns true. The comparisons are strict, so a touch exactly on an edge counts as outside.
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

    @Override
    public ChallengeRank transRank() {
        // Null until the rank request has succeeded.
        return body;
    }

    @Override
    public void transIntent() {
        Bundle b = new Bundle();
        b.putSerializable("Smg", smg);
        intent.putExtras(b);
        // Sends smg on under "Smg" and opens ChallengYiErActivity unless a rank response has
        // reported no surplus time, in which case only a notice is shown.
        if (isEnd) {
            intent.setClass(ChatActivity.this, ChallengYiErActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(ChatActivity.this, R.string.text_176, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String transChallengeType() {
        // Taken from smg in initEven, so it stays null when no intent was received.
        return challengeString;
    }

    @Override
    public String transChat() {
        // Joins the challenge id and the user id with a comma; for example, challengeId 12 and id
        // "u7" give "12,u7".
        return challengeId + "," + id;
    }
}
