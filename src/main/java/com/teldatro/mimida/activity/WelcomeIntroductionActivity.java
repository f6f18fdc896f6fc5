/*
 * Shows a three-page welcome pager built from separately inflated layouts. Only the button on the
 * third page reacts. It writes the first-launch flag to shared preferences, then opens
 * MainActivity and closes this screen.
 */
package com.teldatro.mimida.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldatro.mimida.R;
import com.teldatro.mimida.adapter.MyWelcomePagerAdapter;
import com.teldatro.mimida.utils.Constants;
import com.teldatro.mimida.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class WelcomeIntroductionActivity extends AppCompatActivity implements View.OnClickListener {

  @BindView(R.id.view_pager)
  ViewPager viewPager;
  private List<View> viewList; //ViewPager数据
  private View view1, view2, view3, view4;
  private SharedPreferences.Editor editor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome_introduction);
    // Binding must come before viewPager is used below.
    ButterKnife.bind(this);
    MyApplication.addActivity(this);

    // The editor is taken once here and reused by onClick.
    editor = MyApplication.preferences.edit();

    LayoutInflater inflater = getLayoutInflater();
    // Pages are inflated without a parent; attaching them is left to the pager adapter that
    // receives viewList.
    view1 = inflater.inflate(R.layout.activity_welcome1, null);
    view2 = inflater.inflate(R.layout.activity_welcome2, null);
    view3 = inflater.inflate(R.layout.activity_welcome3, null);
    // Only the last page gets a listener, so the intro can end only from there.
    view3.findViewById(R.id.wel_btn).setOnClickListener(this);

    viewList = new ArrayList<>();
    viewList.add(view1);
    viewList.add(view2);
    viewList.add(view3);

    MyWelcomePagerAdapter pagerAdapter = new MyWelcomePagerAdapter(viewList);
    viewPager.setAdapter(pagerAdapter);
  }

  @Override
  public void onClick(View v) {
    // commit writes synchronously, so the flag is stored before MainActivity starts.
    editor.putString(Constants.PREFERENCES_FIRST_LAUNCHING, Constants.PREFERENCES_FALSE).commit();
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // Finishing removes this screen from the back stack, so Back does not return to the intro.
    finish();
  }
}
