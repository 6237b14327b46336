/*
 * Fragment that supplies the fragment_life_register_history layout to its network-capable base
 * class and does no view lookup or setup of its own.
 */
package com.syvinex.cdshg.fragment;

import android.os.Bundle;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetFragment;

public class LifeRegisterHistoryFragment extends NBaseNetFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_life_register_history;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

}
