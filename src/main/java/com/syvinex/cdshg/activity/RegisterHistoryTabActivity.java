/*
 * Shows booking history in two swipeable pages, the doctor and life history fragments, kept in
 * step with a two-button radio group. Checking a button moves the pager and recolours both labels.
 * Swiping the pager checks the matching button through setBtnStates, which then fires the check
 * listener. findViewById must run before initView, which uses the title view and buttons it finds,
 * and init must fill radioBtn before any page change reaches setBtnStates.
 */
package com.syvinex.cdshg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.adapter.DrugstoreFmPagerAdapter;
import com.syvinex.cdshg.fragment.DoctorRegisterHistoryFragment;
import com.syvinex.cdshg.fragment.LifeRegisterHistoryFragment;
import com.syvinex.cdshg.net.NBaseNetActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterHistoryTabActivity extends NBaseNetActivity {
  ViewPager vpContent;
  List<RadioButton> radioBtn;
  RadioGroup radiogroup;
  DrugstoreFmPagerAdapter pagerAdapter;
  TextView tvBarCenter;
  Button btnBarLeft;
  RadioButton radioBtn1, radioBtn2;

  @Override
  public int getLayoutId() {
    return R.layout.activity_registertab;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    tvBarCenter.setText("预约记录");
    init();
    initViewPager();
  }

  @Override
  public void findViewById(Bundle savedInstanceState) {
    vpContent = findViewById(R.id.vpRemind);
    tvBarCenter = findViewById(com.alroto.baseview.R.id.tv_title_center);
    btnBarLeft = findViewById(com.alroto.baseview.R.id.iv_tools_left);
    radiogroup = findViewById(R.id.radiogroup);
    radioBtn1 = findViewById(R.id.radioBtn1);
    radioBtn2 = findViewById(R.id.radioBtn2);
    radioBtn1.setText("医馆");
    radioBtn2.setText("生活馆");
    btnBarLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button 1 maps to page 0 and button 2 to page 1. The checked label turns white and the
        // other takes the given blue, but only when the pager actually reports that page.
        switch (checkedId) {
          case R.id.radioBtn1:
            vpContent.setCurrentItem(0);
            if (vpContent.getCurrentItem() == 0) {
              radioBtn1.setTextColor(Color.WHITE);
              radioBtn2.setTextColor(Color.parseColor("#5488ff"));
            }
            break;
          case R.id.radioBtn2:
            vpContent.setCurrentItem(1);
            if (vpContent.getCurrentItem() == 1) {
              radioBtn2.setTextColor(Color.WHITE);
              radioBtn1.setTextColor(Color.parseColor("#5488ff"));
            }
            break;
        }
      }
    });

    // This fires the listener above before initViewPager has given the pager an adapter.
    radioBtn1.setChecked(true);
  }

  private void initViewPager() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new DoctorRegisterHistoryFragment());

    fragments.add(new LifeRegisterHistoryFragment());

    pagerAdapter = new DrugstoreFmPagerAdapter(getSupportFragmentManager(), fragments);
    vpContent.setAdapter(pagerAdapter);

    vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Setting the page that is already selected changes nothing. setBtnStates then checks the
        // matching button; for example, swiping to 1 checks radioBtn2, and the check listener
        // recolours the labels.
        vpContent.setCurrentItem(position);
        setBtnStates(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void init() {
    // The list index matches the pager position: 0 is radioBtn1 and 1 is radioBtn2.
    radioBtn = new ArrayList<RadioButton>();
    radioBtn.add(radioBtn1);
    radioBtn.add(radioBtn2);
  }

  private void setBtnStates(int position) {
    // Every button is cleared before one is checked. position must be below radioBtn.size(), which
    // holds for this two-page adapter.
    for (int i = 0; i < radioBtn.size(); i++) {
      radioBtn.get(i).setChecked(false);
    }
    radioBtn.get(position).setChecked(true);
  }
}
