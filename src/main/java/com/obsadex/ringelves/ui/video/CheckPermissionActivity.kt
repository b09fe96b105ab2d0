/*
 * Shows whether the phone-state permission and the overlay permission are granted, and offers a
 * way to grant each one. Phone state uses the runtime dialog; the overlay uses the system overlay
 * settings screen. Both labels are recomputed in refresh. refresh runs on every resume, which
 * covers a return from settings, and after the permission dialog answers.
 */
package com.obsadex.ringelves.ui.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import unnamed.ActivityCheckPermissionBinding

/** What the call show needs to appear over incoming calls: the call state, and drawing over other apps. */
class CheckPermissionActivity : BaseActivity<BaseViewModel<*>, ActivityCheckPermissionBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_check_permission

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "来电秀权限"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvPhoneState.setOnClickListener {
            // Request code 1 is not checked later; any result simply triggers refresh.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_PHONE_STATE), 1)
        }
        mDataBinding.tvOverlay.setOnClickListener {
            // The package URI opens this app's entry in the overlay settings directly.
            startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
        }
    }

    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        refresh()
    }

    private fun refresh() {
        val phone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        mDataBinding.tvPhoneState.text = if (phone) "已开启" else "去开启"
        // Below Android M drawing over other apps needs no runtime grant, so there it counts as
        // granted.
        mDataBinding.tvOverlay.text = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) "已开启" else "去开启"
    }
}
