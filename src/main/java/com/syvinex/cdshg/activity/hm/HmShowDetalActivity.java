/*
 * Swipeable viewer over six show types in a fixed order. findViewById reads the requested type
 * from the intent, falling back to the lobby type, then builds the type list and inflates one view
 * per type's layout. initView opens the pager on the requested page and keeps the title in step
 * with the selected page. The inner adapter serves the prebuilt views by position, so typeList and
 * viewList share indexes and must keep the same length and order.
 */
package com.syvinex.cdshg.activity.hm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alroto.baseview.R;
import com.syvinex.cdshg.bean.hm.HmSopShowType;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.view.HmViewPager;

import java.util.ArrayList;
import java.util.List;

public class HmShowDetalActivity extends NBaseNetActivity {
    /**
     * This key is shared by startActivity and findViewById. HmShowFragment reads its arguments
     * with the same literal.
     */
    private static final String EXTRA_SHOW_TYPE = "EXTRA_SHOW_TYPE";
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.syvinex.cdshg.R.id.view_pager)
    HmViewPager viewPager;
    private ViewPagerAdapter mPagerAdapter;

    private HmSopShowType selectType;
    private List<HmSopShowType> typeList;
    /**
     * Views are inflated once, up front, and reused. The adapter only attaches and detaches them
     * and never recreates them.
     */
    private List<View> viewList;

    @Override
    public int getLayoutId() {
        return com.syvinex.cdshg.R.layout.activity_hm_show_deta;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // With no extra, this returns null, which falls back to the lobby type below.
        selectType = (HmSopShowType) getIntent().getSerializableExtra(EXTRA_SHOW_TYPE);
        if (selectType == null) {
            selectType = HmSopShowType.TYPE_LOBBY;
        }
        // This order fixes the page positions. For example, TYPE_INSPECTION is added third, so it
        // is page index 2.
        typeList = new ArrayList<>();
        typeList.add(HmSopShowType.TYPE_LOBBY);
        typeList.add(HmSopShowType.TYPE_HSS);
        typeList.add(HmSopShowType.TYPE_INSPECTION);
        typeList.add(HmSopShowType.TYPE_ONLINE_SHOP);
        typeList.add(HmSopShowType.TYPE_EXHIBITION_HALL);
        typeList.add(HmSopShowType.TYPE_PAVILION_HALL);

        viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (HmSopShowType hmSopShowType : typeList) {
            // Each view is inflated without a parent. The pager attaches it when the adapter
            // instantiates that page.
            View view = inflater.inflate(hmSopShowType.getResId(), null);
            viewList.add(view);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This needs findViewById to have run first, since selectType and typeList are filled
        // there.
        tvTitleCenter.setText(selectType.getName());

        mPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(mPagerAdapter);
        // The start page is the position of the requested type. For example, TYPE_ONLINE_SHOP
        // gives index 3, the fourth page.
        int index = typeList.indexOf(selectType);
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title follows swipes by looking up the type at the new position in typeList.
                tvTitleCenter.setText(typeList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setLastTouchListener(new HmViewPager.OnLastTouchListener() {
            @Override
            public void onMove(float xDistance) {
            }
        });
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    public static void startActivity(Context context) {
        // The no-type launcher opens on the lobby page, position 0.
        startActivity(context, HmSopShowType.TYPE_LOBBY);
    }

    public static void startActivity(Context context, HmSopShowType showType) {
        Intent intent = new Intent(context, HmShowDetalActivity.class);
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        context.startActivity(intent);
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager and stays in viewList. It must leave its
            // parent here before instantiateItem can add the same object again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = viewList.get(position);
            container.addView(v);
            return v;
        }
    }
}
