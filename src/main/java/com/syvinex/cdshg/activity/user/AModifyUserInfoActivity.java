/*
 * Base screen for editing a single user field. Subclasses supply the title, the input's styling
 * and the submit action, while this class wires up the back button and a throttled confirm button.
 * initView attaches the listeners first and then calls initTitle and initEditStyle with views that
 * are already bound. The confirm handler passes along the trimmed input text.
 */
package com.syvinex.cdshg.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class AModifyUserInfoActivity extends NBaseNetActivity {
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Receives the confirm button and the trimmed input, so input made only of spaces arrives as
     * an empty string.
     */
    protected abstract void onSubmitClicked(View view,String value);
    protected abstract void initTitle(TextView tvTitleCenter);
    protected abstract void initEditStyle(EditText etInput);

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        etInput = findViewById(R.id.et_input);
    }

    @BindView(com.alroto.baseview.R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(com.alroto.baseview.R.id.iv_tools_left)
    Button ivToolsLeft;
    @BindView(R.id.iv_tools_right)
    Button ivToolsRight;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    public void initView(Bundle savedInstanceState) {
        ivToolsLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // throttleFirst keeps the first click in each one-second window and drops the rest; for
        // example, taps at 0 ms, 300 ms and 1100 ms produce two submits.
        RxView.clicks(btnConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSubmitClicked(btnConfirm,etInput.getText().toString().trim());
                    }
                });
        // Called after the listeners are in place, so subclass hooks run on fully bound views.
        initTitle(tvTitleCenter);
        initEditStyle(etInput);
    }
}
