/*
 * Fragment whose layout is chosen by a show type. The type is read from the field set by
 * newInstance, or, when that field is null, from the arguments bundle under the key the detail
 * activity also uses.
 */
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
        // A fragment re-created by the system has an empty field but keeps its arguments, so the
        // type is read back from them here.
        if (showType == null) {
            showType = (HmSopShowType) getArguments().getSerializable("EXTRA_SHOW_TYPE");
        }
        return showType.getResId();
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * This needs showType to be set, either by newInstance or by getLayoutId having already run.
     */
    public String getName() {
        return showType.getName();
    }

    public static HmShowFragment newInstance(HmSopShowType showType) {
        Bundle args = new Bundle();
        // The type is stored in both the arguments and the field: the field serves the first use,
        // and the arguments survive re-creation.
        args.putSerializable("EXTRA_SHOW_TYPE", showType);
        HmShowFragment fragment = new HmShowFragment();
        fragment.setArguments(args);
        fragment.setShowType(showType);
        return fragment;
    }
}
