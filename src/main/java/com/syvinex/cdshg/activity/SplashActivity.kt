/*
 * Serves as the launch screen: it checks storage permission and then routes by login state. On API
 * 23 and above without write permission, it requests both storage permissions under code 101. A
 * refusal opens a dialog that either sends the user to the app's settings page under code 102,
 * where the permission is rechecked on return, or finishes. Once permission exists, jumpActivity
 * opens HmCenterActivity for a logged-in user flagged isSop and MainActivity otherwise.
 * requestVersion and the download helpers form a forced-update path that fetches the APK into the
 * external cache behind a progress dialog and hands it to the installer.
 */
package com.syvinex.cdshg.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar

import com.alroto.appbase.LogUtils
import com.syvinex.cdshg.R
import com.syvinex.cdshg.activity.hm.HmCenterActivity
import com.syvinex.cdshg.bean.version.VersionBean
import com.syvinex.cdshg.downloader.ApkDownObserver
import com.syvinex.cdshg.manager.UserManager
import com.syvinex.cdshg.net.NBaseNetActivity
import com.syvinex.cdshg.net.NetApiGeneratorFactory
import com.syvinex.cdshg.net.rx.RxHelper
import com.syvinex.cdshg.net.rx.ShgNetApiObserver
import com.syvinex.cdshg.utils.AppUtils
import com.syvinex.cdshg.utils.DialogFactory
import com.syvinex.cdshg.utils.ToastUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File

class SplashActivity : NBaseNetActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun findViewById(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // Only WRITE_EXTERNAL_STORAGE is checked, although READ is requested alongside it. Below
        // API 23 the check is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    101)
        } else {
            val imageView = findViewById<ImageView>(R.id.imageView)
            // The posted runnable runs about 2000 ms later on the main thread. The
            // permission-grant path further down jumps immediately, with no delay.
            imageView.postDelayed({ jumpActivity() }, 2000)

        }
    }


    private fun jumpActivity() {
        // Short-circuiting means user.isSop is only read when isLogin is true.
        if (UserManager.isLogin() && UserManager.user.isSop) {
            HmCenterActivity.startActivity(this)
        } else {
            // finish() is called only on this MainActivity branch.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun requestVersion() {
        val apiCenter = NetApiGeneratorFactory.getNetApiCenter()
        val versionObservable = apiCenter.version
        versionObservable
                .compose(RxHelper.transformerData<VersionBean>())
                .subscribe(object : ShgNetApiObserver<VersionBean>() {
                    override fun onSubscribe(disposable: Disposable?) {
                        super.onSubscribe(disposable)
                        addSubscription(disposable)
                    }

                    override fun onNext(userAppVersionBean: VersionBean?) {
                        // The !! throws if the response body is null. When an update is flagged,
                        // navigation stops here and the user can continue only through the update
                        // dialog.
                        if (userAppVersionBean!!.isIsUpdate) {
                            showUpdateAlertDialog(userAppVersionBean.appDownloadUrl)
                        } else {
                            jumpActivity()
                        }
                    }

                    override fun onSubscribeEnd(disposable: Disposable?) {
                        dispose(disposable)
                    }

                    // Any failure to fetch or map the version falls back to normal navigation, so
                    // the app still opens.
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        jumpActivity()
                    }
                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the permission request was interrupted
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            jumpActivity()
        } else {
            showPermissionAlertDialog()
        }
    }

    /**
     * show permission tip dialog
     */
    fun showPermissionAlertDialog() {
        // The positive button opens this package's application details page, and the negative one
        // closes the splash screen.
        DialogFactory.showAlertDialog(this,
                "设置权限",
                "在设置-应用-" + getString(R.string.app_name) + "-权限中开启存储空间权限，以正常使用App功能",
                "去设置",
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent()
                    intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    // Code 102 lets onActivityResult recheck the permission when the user returns
                    // from settings.
                    startActivityForResult(intent, 102)
                },
                "不用了",
                DialogInterface.OnClickListener { dialog, which -> finish() },
                false)


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not used; the permission is checked directly instead. If it is still
        // denied, the dialog reopens, so the user loops until they grant it or pick the button
        // that finishes.
        if (102 == requestCode) {
            LogUtils.d("SHG", "设置权限页面返回...")
            val result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (result == PackageManager.PERMISSION_GRANTED) {
                jumpActivity()
            } else {
                showPermissionAlertDialog()
            }
        }
    }

    /**
     * The dialog offers a single button, and that button always starts the download.
     */
    fun showUpdateAlertDialog(apkUrl: String) {
        DialogFactory.showForceDialog(
                this,
                "检测到新版本，请更新",
                "立即更新",
                DialogInterface.OnClickListener { dialog, which -> downApk(apkUrl) }
        )
    }

    private fun downApk(url: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.view_progress, null)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_version_update)
        val dialog = AlertDialog.Builder(this)
                .setView(view)
                .setTitle("版本更新中")
                .setCancelable(false)
                .show()

        // Each download writes to the same fixed file, apk/shg.apk under the external cache
        // directory. mkdirs creates the apk folder on first use.
        val apkFile = File(externalCacheDir, "apk/" + "shg.apk")
        val fileParent = apkFile.parentFile
        if (!fileParent.exists()) {
            fileParent.mkdirs()
        }

        Observable
                .create(ApkDownObserver(url, apkFile))
                .compose(RxHelper.switchMainThread())
                .subscribe(object : Observer<Int> {
                    // The Disposable is not registered with the activity, so the download is not
                    // included in the activity's subscription list.
                    override fun onSubscribe(d: Disposable?) {

                    }

                    // A failed download shows a toast, closes the progress dialog and finishes the
                    // splash screen without entering the app.
                    override fun onError(e: Throwable?) {
                        e!!.printStackTrace()
                        ToastUtil.show(this@SplashActivity, "更新失败")
                        dialog.dismiss()
                        finish()
                    }

                    override fun onComplete() {
                        dialog.dismiss()
                        installApk(apkFile)
                    }

                    // Each emitted value from ApkDownObserver is written straight into the
                    // progress bar.
                    override fun onNext(value: Int?) {
                        progressBar.progress = value!!.toInt()
                    }

                })
    }


    private fun installApk(apkFile: File) {
        // The splash screen finishes right after the APK is handed to the installer helper.
        AppUtils.installApk(this, apkFile)
        finish()
    }
}
