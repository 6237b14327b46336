package com.syvinex.cdshg.activity.hm;

import android.os.Bundle;

import com.syvinex.cdshg.bean.hm.HmSopShowType;
import com.syvinex.cdshg.net.NBaseNetFragment;

public class HmShowFragment extends NBaseNetFragment {
    private HmSopShowType showType;

    public void setShowType(HmSopShowType showType) {
        this.showType = showType;
    }

    @Override
    public int getLayoutId() {
        return showType.getResId();
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    public String getName() {
        return showType.getName();
    }

    public static HmShowFragment newInstance(HmSopShowType showType) {
        Bundle args = new Bundle();
        HmShowFragment fragment = new HmShowFragment();
        fragment.setShowType(showType);
        return fragment;
    }
}
