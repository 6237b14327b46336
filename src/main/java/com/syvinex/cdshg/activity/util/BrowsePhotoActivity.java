/*
 * Shows one image, loaded from a URL passed in the launch intent, in a PhotoView under a fixed
 * title. startActivity puts the URL under EXTRA_URL; findViewById reads it back into the url
 * field, and initView uses that field to start the Glide load, so it needs findViewById to have
 * run first. The request listener hides the progress bar whether the load succeeds or fails. The
 * title bar's left icon leaves the screen through onBackPressed.
 */
package com.syvinex.cdshg.activity.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.net.NBaseNetActivity;

public class BrowsePhotoActivity extends NBaseNetActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Intent key shared by startActivity, which writes it, and findViewById, which reads it.
     */
    private static final String EXTRA_URL = "EXTRA_URL";
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_photo;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        // Stays null when the activity was started without the extra.
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitleCenter.setText("图片浏览");
        DrawableTypeRequest<String> load = Glide.with(this).load(url);
        // Both callbacks return false, so Glide still does its normal handling: it sets the
        // drawable on success and its own failure handling on error. The only extra work is hiding
        // the spinner.
        load.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });

        // Called before the image is attached so the PhotoView is already enabled when the
        // drawable arrives.
        photoView.enable();
        // into() starts the request, so the listener must be attached before this line.
        load.into(photoView);
    }

    @OnClick(R.id.iv_tools_left)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Preferred way to open this screen, keeping the extra key private to the class.
     */
    public static void startActivity(Context context, String url) {
        Intent starter = new Intent(context, BrowsePhotoActivity.class);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }
}
