package com.obsadex.ringelves.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jallenia.base.util.Utils

/** The storage permission for the videos and rings the app saves in shared folders. */
object PermissionRequester {
    /**
     * Both are checked and asked for together, and the callback lists them by these names.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** From Android 11 the app writes its own files in shared folders without asking. */
    fun hasStoragePermission(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
        storage.all { ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for it unless held; callback gets whether all is granted, the granted and the denied. */
    fun requestStoragePermission(activity: FragmentActivity, callback: (Boolean, List<String>, List<String>) -> Unit) {
        // Held already, or on Android 11 and up: all are reported granted and no prompt shows.
        if (hasStoragePermission()) {
            callback(true, storage.toList(), emptyList())
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registered on demand rather than in onCreate; unregistering on the result frees the
        // "storage" key for the next request.
        launcher = activity.activityResultRegistry.register("storage", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A permission absent from the result, for example when the prompt is dismissed,
            // counts as denied.
            val denied = storage.filter { result[it] != true }
            callback(denied.isEmpty(), storage.filter { result[it] == true }, denied)
        }
        launcher.launch(storage)
    }

    fun goToAppSettings(context: Context) {
        // This app's own details page, where the user can grant by hand what was denied.
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
