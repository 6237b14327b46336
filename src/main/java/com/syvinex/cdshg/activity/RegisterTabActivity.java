/*
 * Offers appointment booking in two swipeable pages, DoctorRegistrationFragment then
 * WestDoctorRegisterFragment, switched by a two-button radio group in the same layout as the
 * history screen. The radio listener moves the pager and recolours the labels. A page swipe checks
 * the matching button through setBtnStates, which fires that listener again. Unlike the history
 * screen, the button labels are not set in code, and findViewById must have found the views before
 * initView sets the title and builds the pager.
 */
package com.syvinex.cdshg.activity;

import android.content.Context;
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
import com.syvinex.cdshg.fragment.DoctorRegistrationFragment;
import com.syvinex.cdshg.fragment.WestDoctorRegisterFragment;
import com.syvinex.cdshg.net.NBaseNetActivity;

import java.util.ArrayList;
import java.util.List;

public class RegisterTabActivity extends NBaseNetActivity {
	private Context mContext = this;
	ViewPager vpContent;
	List<RadioButton> radioBtn;
	RadioGroup radiogroup;
	DrugstoreFmPagerAdapter pagerAdapter;

	TextView tvBarCenter;
	Button btnBarLeft;

	@Override
	public int getLayoutId() {
		return R.layout.activity_registertab;
	}

    RadioButton radioBtn1, radioBtn2;

	@Override
	public void initView(Bundle savedInstanceState) {
		tvBarCenter.setText("预约挂号");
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
		btnBarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checked id 1 maps to page 0 and id 2 to page 1. The checked label turns white
				// and the other blue, but only if the pager reports the requested page.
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
		// This triggers the listener before any adapter is attached, because initViewPager runs
		// later from initView.
		radioBtn1.setChecked(true);
	}

	private void initViewPager() {
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new DoctorRegistrationFragment());
		fragments.add(new WestDoctorRegisterFragment());
		pagerAdapter = new DrugstoreFmPagerAdapter(getSupportFragmentManager(), fragments);
		vpContent.setAdapter(pagerAdapter);

		vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Re-setting the selected page is harmless; checking the button then re-enters the
				// radio listener, which recolours the labels.
				vpContent.setCurrentItem(position);
				setBtnStates(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void init() {
		// The positions here must match the fragment order passed to the adapter.
		radioBtn = new ArrayList<RadioButton>();
		radioBtn.add(radioBtn1);
		radioBtn.add(radioBtn2);
	}

	private void setBtnStates(int position) {
		// Unchecking all buttons first leaves exactly one checked. A position of 2 or more would
		// throw, which cannot happen with two pages.
		for (int i = 0; i < radioBtn.size(); i++) {
			radioBtn.get(i).setChecked(false);
		}
		radioBtn.get(position).setChecked(true);
	}
}
