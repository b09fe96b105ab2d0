package unnamed

import android.os.Build

private fun isRom(vararg names: String) = names.any { it.equals(Build.BRAND, true) || it.equals(Build.MANUFACTURER, true) }

fun isHonorRom(): Boolean = isRom("honor")
fun isLenovoRom(): Boolean = isRom("lenovo")
fun isMotorolaRom(): Boolean = isRom("motorola")
fun isOppoRom(): Boolean = isRom("oppo", "oneplus")
fun isRealmeRom(): Boolean = isRom("realme")
fun isRedmiRom(): Boolean = isRom("redmi", "xiaomi")
fun isSamsungRom(): Boolean = isRom("samsung")
fun isSonyRom(): Boolean = isRom("sony")
fun isVivoRom(): Boolean = isRom("vivo", "iqoo")
