/*
 * Builds the dialogs and settings hops that the app's screens ask for, each on the calling
 * activity. The two agreement dialogs share one flow. showAgreement puts the layout in a
 * non-cancelable dialog from show, and agreeing passes a gate before onAgree runs. Refusing opens
 * confirmRefusal, whose back button re-runs the whole agreement method, so the user loops until
 * they agree or leave. Image picking goes through pick, which registers a one-shot result launcher
 * and drops it once the result arrives. The text dialogs turn blank input into a toast instead of
 * a callback.
 */
package com.obsadex.ringelves.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.net.Result
import kotlinx.coroutines.launch
import java.io.File
import unnamed.NetRepository
import com.csht.cruelmerings.R
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.ui.play.activity.MusicOptionsListener
import com.obsadex.ringelves.ui.play.activity.PlayMusicActivity
import unnamed.DialogAgreementStrictModeBinding
import unnamed.DialogYinsiConfirmBinding
import unnamed.DialogYinsiNewBinding
import unnamed.RingtoneOptionsDialog

/** Opens the app's dialogs and setting screens. */
object SettingsNavigator {
    /** The user agreement and privacy policy; refusing twice leaves the app when exitOnRefuse. */
    fun showPrivacyDialog(activity: Activity, exitOnRefuse: Boolean, onAgree: () -> Unit) {
        // The plain dialog's gate is always true, so a tap on agree dismisses it and runs onAgree
        // at once.
        val binding = DialogYinsiNewBinding.inflate(activity.layoutInflater)
        showAgreement(activity, binding.root, binding.tvAgree, binding.tvDisagree, { true }, onAgree) {
            // Back from the refusal dialog rebuilds this same dialog from a fresh inflation, with
            // the same exitOnRefuse and onAgree, so refusing can't skip past the agreement.
            confirmRefusal(activity, exitOnRefuse) { showPrivacyDialog(activity, exitOnRefuse, onAgree) }
        }
    }

    /** The strict variant: agreeing needs the box ticked first. */
    fun showStrictPrivacyDialog(activity: Activity, exitOnRefuse: Boolean, onAgree: () -> Unit) {
        val binding = DialogAgreementStrictModeBinding.inflate(activity.layoutInflater)
        // This is the agree button's gate. While the box is unticked it returns false and shows a
        // hint toast, so the dialog stays open.
        val ticked = {
            binding.cbAgree.isChecked.also { if (!it) ToastUtil.showShort(activity.getString(R.string.privacy_strict_hint)) }
        }
        showAgreement(activity, binding.root, binding.tvAgree, binding.tvDisagree, ticked, onAgree) {
            confirmRefusal(activity, exitOnRefuse) { showStrictPrivacyDialog(activity, exitOnRefuse, onAgree) }
        }
    }

    /** The ring's setting options on the now-playing page; playback pauses while they show. */
    fun openRingtoneSetting(activity: Activity, musicId: String) {
        // Only the now-playing page has the player view model; from any other activity this
        // returns without doing anything.
        val page = activity as? PlayMusicActivity ?: return
        // Nothing shows when no item is playing, or when the playing one is a different ring from
        // musicId, so the options can't act on the wrong ring.
        val item = page.playerViewModel.getPlayingMusicItem().value?.takeIf { it.musicId == musicId } ?: return
        page.playerViewModel.pausePlayback()
        RingtoneOptionsDialog(MusicOptionsListener(item, page)).show(page.supportFragmentManager, "ringtone")
    }

    /** Why a permission (type 2: storage) is needed; onConfirm asks again or opens the settings. */
    fun showPermissionDialog(activity: FragmentActivity, type: Int, onConfirm: () -> Unit) {
        // Cancel only closes the dialog, and only the positive button runs onConfirm. Any type
        // other than 2 gets the generic message.
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage(if (type == 2) "设置来电秀和壁纸需要存储权限，用于保存下载的视频" else "该功能需要相应权限")
            .setPositiveButton("去授权") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Sets the ring of musicId, as the server describes it, as the phone's ringtone. */
    fun navigateToRingtone(activity: FragmentActivity, musicId: String) {
        activity.lifecycleScope.launch {
            // The ring's title and audio address are looked up on the server by id. A success
            // without info does nothing, and an error toasts the exception's message or the
            // fallback text.
            when (val result = NetRepository().doRingGetRingInfo(hashMapOf("id" to musicId))) {
                is Result.Success -> result.data.info?.let {
                    // Type 1 is RingtoneManager.TYPE_RINGTONE. A missing title or address becomes
                    // an empty string, and the reward ad runs first. The activity must be an
                    // AdBaseActivity, or the cast throws.
                    RingtoneSetter.setRingtone(1, it.title.orEmpty(), musicId, it.audiourl.orEmpty(), activity as AdBaseActivity<*, *>, true)
                }
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "设置失败")
            }
        }
    }

    /** Asks for a new ring bill's name; onName gets it unless it is blank. */
    fun selectSheet(activity: AdBaseActivity<*, *>, onName: (String) -> Unit) {
        val input = EditText(activity).apply { hint = "请输入铃单名称" }
        AlertDialog.Builder(activity)
            .setTitle("创建铃单")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed, so one made only of spaces gets the toast and no callback.
                // The dialog closes either way, because the positive button dismisses it.
                if (name.isEmpty()) ToastUtil.showShort("请输入铃单名称") else onName(name)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Asks for a line of text; onConfirm gets it unless it is blank. */
    fun showInputDialog(activity: Activity, title: String, hint: String, onConfirm: (String) -> Unit) {
        val input = EditText(activity).apply { this.hint = hint }
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val text = input.text.toString().trim()
                // The hint also serves as the toast shown when the input is empty.
                if (text.isEmpty()) ToastUtil.showShort(hint) else onConfirm(text)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Takes a photo (saved in the cache) or picks an image; the callback gets its path or content address. */
    fun showPickImageDialog(activity: FragmentActivity, title: String, onCamera: (String) -> Unit, onGallery: (String) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                if (which == 0) {
                    // The preview contract yields a small Bitmap, or null when the user backs out;
                    // a null result is dropped without a callback.
                    pick(activity, ActivityResultContracts.TakePicturePreview(), null) { bitmap: Bitmap? ->
                        bitmap?.let {
                            // The millisecond timestamp gives each capture its own cache file, so
                            // successive photos don't overwrite one another.
                            val file = File(activity.cacheDir, "cover_${System.currentTimeMillis()}.jpg")
                            // The photo is written as JPEG at quality 90, and the stream is closed
                            // before the path is handed on.
                            file.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
                            onCamera(file.path)
                        }
                    }
                } else {
                    // GetContent is filtered to images, and the callback gets the content URI as a
                    // string. A cancelled pick gives null and no call.
                    pick(activity, ActivityResultContracts.GetContent(), "image/*") { uri: Uri? -> uri?.let { onGallery(it.toString()) } }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /** Asks to confirm; onConfirm runs on 确定. */
    fun showConfirmDialog(activity: Activity, title: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Registering straight on the activity's registry works at any point after creation, but such
     * a launcher isn't tied to the lifecycle and has to be unregistered by hand.
     */
    private fun <I, O> pick(activity: FragmentActivity, contract: ActivityResultContract<I, O>, input: I, onResult: (O) -> Unit) {
        // The launcher is a nullable var so the result callback, which is created before the
        // assignment, can still reach it to unregister.
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register("pick_image", contract) {
            // Unregistering before the result is used frees the key for the next pick.
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(input)
    }

    /** Opens the system settings page of a permission type (2: storage, on the app's own page). */
    fun navigateToSettings(activity: FragmentActivity, type: Int, payload: Any?) {
        // Only type 2 has a settings page; any other type does nothing.
        if (type == 2) PermissionRequester.goToAppSettings(activity)
    }

    /**
     * The gate runs on every tap of agree. Disagree dismisses before onRefuse, so the refusal
     * dialog doesn't stack on top of this one.
     */
    private fun showAgreement(
        activity: Activity, content: View, agree: View, disagree: View,
        mayAgree: () -> Boolean, onAgree: () -> Unit, onRefuse: () -> Unit
    ) {
        val dialog = show(activity, content)
        agree.setOnClickListener {
            if (mayAgree()) {
                dialog.dismiss()
                onAgree()
            }
        }
        disagree.setOnClickListener {
            dialog.dismiss()
            onRefuse()
        }
    }

    /**
     * This is the second-chance dialog: back re-shows the agreement. Exit finishes the activity
     * only when exitOnRefuse is set; otherwise it just closes, with nothing agreed and onAgree
     * never called.
     */
    private fun confirmRefusal(activity: Activity, exitOnRefuse: Boolean, showAgain: () -> Unit) {
        val binding = DialogYinsiConfirmBinding.inflate(activity.layoutInflater)
        val dialog = show(activity, binding.root)
        binding.tvBack.setOnClickListener {
            dialog.dismiss()
            showAgain()
        }
        binding.tvExit.setOnClickListener {
            dialog.dismiss()
            if (exitOnRefuse) activity.finish()
        }
    }

    /**
     * The dialog has no title and can't be cancelled, so back presses and outside taps don't close
     * it and only the layout's own buttons do. The transparent window background lets the layout's
     * own shape show.
     */
    private fun show(activity: Activity, content: View): Dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(content)
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        show()
    }
}
