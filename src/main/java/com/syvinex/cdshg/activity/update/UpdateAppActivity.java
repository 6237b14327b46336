/*
 * Shows a forced-update screen that downloads an APK from the URL in its launch intent, shows
 * download progress, and installs the file only if it declares this app's package name and the
 * same set of signing certificates. Three panels (info, error, download) are switched so that only
 * one is visible at a time. The retry and update buttons both restart the same download. The
 * download runs as an Rx Observable that emits integer progress, and its Disposable is handed to
 * the base activity through addSubscription. On completion the signature check decides between
 * handing off to the installer and deleting the file and showing the error panel.
 */
package com.syvinex.cdshg.activity.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.downloader.ApkDownObserver;
import com.syvinex.cdshg.net.NBaseNetActivity;
import com.syvinex.cdshg.net.rx.RxHelper;
import com.syvinex.cdshg.utils.AppManager;
import com.syvinex.cdshg.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAppActivity extends NBaseNetActivity {


    /**
     * Intent extra key, written by startActivity and read in findViewById; if the extra is absent,
     * apkUrl stays null and that null is what downApk receives.
     */
    public static final String EXTRA_APK_URL = "apk_url";
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.ll_version_info)
    LinearLayout llVersionInfo;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_version_err)
    LinearLayout llVersionErr;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.ll_version_down)
    LinearLayout llVersionDown;
    private String apkUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void findViewById(Bundle savedInstanceState) {
        apkUrl = getIntent().getStringExtra(EXTRA_APK_URL);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The screen opens on the info panel, and nothing is downloaded until one of the buttons
        // is pressed.
        showVersionInfo();
    }

    // Back is blocked while an update is required.
    @Override
    public void onBackPressed() {
    }

    /**
     * Each show method sets one panel VISIBLE and the other two GONE, so these three methods are
     * the only state switch the screen needs.
     */
    private void showVersionInfo() {
        llVersionInfo.setVisibility(View.VISIBLE);
        llVersionErr.setVisibility(View.GONE);
        llVersionDown.setVisibility(View.GONE);
    }

    private void showVersionErr() {
        llVersionInfo.setVisibility(View.GONE);
        llVersionErr.setVisibility(View.VISIBLE);
        llVersionDown.setVisibility(View.GONE);
    }

    private void showVersionDown() {
        llVersionInfo.setVisibility(View.GONE);
        llVersionErr.setVisibility(View.GONE);
        llVersionDown.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_retry)
    public void onRetryClicked(View v) {
        downApk(apkUrl);
    }

    @OnClick(R.id.btn_update)
    public void onDownClicked(View v) {
        downApk(apkUrl);
    }

    /**
     * Shared by retry and update: it switches to the download panel, resets the bar to 0 and
     * reuses one fixed path, so every attempt writes to the same file location.
     */
    private void downApk(String apkUrl) {
        showVersionDown();
        progressBar.setProgress(0);
        // The file sits in an "apk" subfolder of the external cache dir, and that folder is
        // created first because the download writes into it.
        File apkFile = new File(getExternalCacheDir(), "apk/shg.apk");
        File apkParentFile = apkFile.getParentFile();
        if (!apkParentFile.exists()) {
            apkParentFile.mkdirs();
        }
        // ApkDownObserver produces the emissions, and each Integer it emits goes straight to
        // progressBar.setProgress in onNext.
        Observable.create(new ApkDownObserver(apkUrl, apkFile))
                .compose(RxHelper.switchMainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable with the base activity lets it be disposed
                        // together with the activity's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        progressBar.setProgress(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any download failure lands on the error panel, whose retry button calls
                        // downApk again with the same URL.
                        showVersionErr();
                    }

                    @Override
                    public void onComplete() {
                        // A file that fails the check is deleted so it does not stay in the cache,
                        // and the user is sent to the error panel to retry.
                        if (isSignedLikeThisApp(apkFile)) {
                            installApk(apkFile);
                        } else {
                            apkFile.delete();
                            showVersionErr();
                        }
                    }
                });
    }

    /**
     * Returns true only if the archive parses, carries at least one signature, declares this app's
     * package name, and its signature set equals the installed app's set. Both arrays become
     * HashSets, so order is ignored: {A,B} matches {B,A}, but {A} does not match {A,B}. Missing
     * data or a failed lookup yields false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // A failed lookup of the running app's own package is caught below and counted as a
            // mismatch.
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the file to AppUtils.installApk and then has AppManager finish all its activities.
     */
    private void installApk(File apkFile) {
        AppUtils.installApk(this, apkFile);
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Entry point for callers; the given URL becomes the EXTRA_APK_URL extra that this screen
     * downloads from.
     */
    public static void startActivity(Context context, String apkUrl) {
        Intent intent = new Intent(context, UpdateAppActivity.class);
        intent.putExtra(EXTRA_APK_URL, apkUrl);
        context.startActivity(intent);
    }
}
