/*
 * Answers questions about the device and the app's look for the rest of the app, from two sources.
 * Device checks read Build and the current configuration on each call, so they follow rotation and
 * folding. Style checks only look up a name in styleFlags. Both read through the application held
 * by Utils, so Utils must be initialised before this object is first used.
 */
package unnamed

import android.content.res.Configuration
import android.os.Build
import com.csht.cruelmerings.R
import com.jallenia.base.util.Utils

/**
 * The device checks (brand and form factor, from Build and the configuration) and the skin style
 * flags. Every style flag reads one setting, the style_flags list of enabled flag names (empty: the
 * plain look); a run or a test may set styleFlags to reach a skin's branch.
 */
object DeviceUtils {
    /**
     * Read once, when the object is first used, so later resource changes aren't seen unless
     * styleFlags is set again. Duplicate names in the array collapse into one.
     */
    var styleFlags: Set<String> = app().resources.getStringArray(R.array.style_flags).toSet()

    private fun app() = Utils.getApp()

    private fun config() = app().resources.configuration

    /**
     * Matches the brand or the manufacturer, ignoring case, so a device is caught when either
     * names the family; for example, a BRAND of "Redmi" makes isXiaomi true.
     */
    private fun brand(vararg names: String) = names.any { it.equals(Build.BRAND, true) || it.equals(Build.MANUFACTURER, true) }

    /**
     * An exact, case-sensitive match; any name missing from the set reads as off.
     */
    private fun flag(name: String) = name in styleFlags

    /**
     * Uses the current width in dp, so the answer changes with orientation: a phone 340dp wide in
     * portrait is compact, but at 700dp in landscape it is not.
     */
    fun isCompact(): Boolean = config().screenWidthDp < 360
    /**
     * Both fold checks require isFoldable first, so a plain phone under 500 or 600 dp counts as
     * neither flip nor folded.
     */
    fun isFlip(): Boolean = isFoldable() && config().screenHeightDp < 500
    fun isFolded(): Boolean = isFoldable() && config().screenWidthDp < 600
    /**
     * The hinge-angle sensor is the fold signal. Below Android 11 every device reads as not
     * foldable, whatever its hardware.
     */
    fun isFoldable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && app().packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")
    fun isHuawei(): Boolean = brand("huawei", "honor")
    /**
     * The size buckets are ordered from small through normal and large to xlarge, so xlarge
     * screens count as large too.
     */
    fun isLargeScreen(): Boolean = (config().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    fun isLenovo(): Boolean = brand("lenovo", "motorola")
    fun isMeizu(): Boolean = brand("meizu")
    fun isOppo(): Boolean = brand("oppo", "oneplus", "realme")
    fun isPad(): Boolean = isTablet()
    /**
     * A device counts as a phone only when it is neither a tablet nor a TV, so a big TV never
     * reads as a phone.
     */
    fun isPhone(): Boolean = !isTablet() && !isTv()
    fun isSamsung(): Boolean = brand("samsung")
    /**
     * An exact match on the small bucket, so normal screens don't count.
     */
    fun isSmallScreen(): Boolean = (config().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
    /**
     * Smallest width ignores orientation, so a tablet stays a tablet when rotated; isPad gives the
     * same answer.
     */
    fun isTablet(): Boolean = config().smallestScreenWidthDp >= 600
    fun isTv(): Boolean = (config().uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    fun isVivo(): Boolean = brand("vivo", "iqoo")
    /**
     * Unlike isTablet, this uses the current width, so a phone 400dp wide in portrait counts as
     * wide once it shows 800dp in landscape.
     */
    fun isWideScreen(): Boolean = config().screenWidthDp >= 600
    fun isXiaomi(): Boolean = brand("xiaomi", "redmi")

    /**
     * Each check from here on is true only when its own method name appears in styleFlags. None of
     * them looks at the device itself.
     */
    fun canCreateBill(): Boolean = flag("canCreateBill")
    fun isAgreementStyle(): Boolean = flag("isAgreementStyle")
    fun isBirthdayBookStyle(): Boolean = flag("isBirthdayBookStyle")
    fun isBlurStyle(): Boolean = flag("isBlurStyle")
    fun isBmiStyle(): Boolean = flag("isBmiStyle")
    fun isBrightStyle(): Boolean = flag("isBrightStyle")
    fun isClassicPayStyle(): Boolean = flag("isClassicPayStyle")
    fun isClassicStyle(): Boolean = flag("isClassicStyle")
    fun isCompactMenu(): Boolean = flag("isCompactMenu")
    fun isCompactStyle(): Boolean = flag("isCompactStyle")
    fun isCoverStyle(): Boolean = flag("isCoverStyle")
    fun isDarkBarStyle(): Boolean = flag("isDarkBarStyle")
    fun isDarkFontStyle(): Boolean = flag("isDarkFontStyle")
    fun isDarkStaticCoverSkin(): Boolean = flag("isDarkStaticCoverSkin")
    fun isDarkStatusBarStyle(): Boolean = flag("isDarkStatusBarStyle")
    fun isDarkStyle(): Boolean = flag("isDarkStyle")
    fun isDarkToolbarSkin(): Boolean = flag("isDarkToolbarSkin")
    fun isDarkToolbarStyle(): Boolean = flag("isDarkToolbarStyle")
    fun isDetailStyle(): Boolean = flag("isDetailStyle")
    fun isDiscSkin(): Boolean = flag("isDiscSkin")
    fun isExtraLargeMenu(): Boolean = flag("isExtraLargeMenu")
    fun isExtraWideMenu(): Boolean = flag("isExtraWideMenu")
    fun isFestivalStyle(): Boolean = flag("isFestivalStyle")
    fun isFiveColumnStyle(): Boolean = flag("isFiveColumnStyle")
    fun isGreenStyle(): Boolean = flag("isGreenStyle")
    fun isGridStyle(): Boolean = flag("isGridStyle")
    fun isImmersiveStyle(): Boolean = flag("isImmersiveStyle")
    fun isLargeDiscSkin(): Boolean = flag("isLargeDiscSkin")
    fun isLargeMenu(): Boolean = flag("isLargeMenu")
    fun isLightClassicPayStyle(): Boolean = flag("isLightClassicPayStyle")
    fun isLightPayNowStyle(): Boolean = flag("isLightPayNowStyle")
    fun isLightStyle(): Boolean = flag("isLightStyle")
    fun isLightToolbarStyle(): Boolean = flag("isLightToolbarStyle")
    fun isListDividerHidden(): Boolean = flag("isListDividerHidden")
    fun isLocalIconStyle(): Boolean = flag("isLocalIconStyle")
    fun isMediumGridStyle(): Boolean = flag("isMediumGridStyle")
    fun isMediumMenu(): Boolean = flag("isMediumMenu")
    fun isMediumStyle(): Boolean = flag("isMediumStyle")
    fun isMirrored(): Boolean = flag("isMirrored")
    fun isNumberToggleStyle(): Boolean = flag("isNumberToggleStyle")
    fun isPadLayout(): Boolean = flag("isPadLayout")
    fun isPayButtonStyle(): Boolean = flag("isPayButtonStyle")
    fun isPayNowStyle(): Boolean = flag("isPayNowStyle")
    fun isPhoneLayout(): Boolean = flag("isPhoneLayout")
    fun isPlainStyle(): Boolean = flag("isPlainStyle")
    fun isPriceCardStyle(): Boolean = flag("isPriceCardStyle")
    fun isPurpleStyle(): Boolean = flag("isPurpleStyle")
    fun isSimpleStyle(): Boolean = flag("isSimpleStyle")
    fun isSmallDiscSkin(): Boolean = flag("isSmallDiscSkin")
    fun isSmallStyle(): Boolean = flag("isSmallStyle")
    fun isSpecialBrand(): Boolean = flag("isSpecialBrand")
    fun isSpecialModel(): Boolean = flag("isSpecialModel")
    fun isSplitPriceStyle(): Boolean = flag("isSplitPriceStyle")
    fun isStaticCoverSkin(): Boolean = flag("isStaticCoverSkin")
    fun isStyleA(): Boolean = flag("isStyleA")
    fun isStyleC(): Boolean = flag("isStyleC")
    fun isStyleD(): Boolean = flag("isStyleD")
    fun isStyleE(): Boolean = flag("isStyleE")
    fun isStyleI(): Boolean = flag("isStyleI")
    fun isStyleJ(): Boolean = flag("isStyleJ")
    fun isStyleL(): Boolean = flag("isStyleL")
    fun isThemeEight(): Boolean = flag("isThemeEight")
    fun isThemeEleven(): Boolean = flag("isThemeEleven")
    fun isThemeFive(): Boolean = flag("isThemeFive")
    fun isThemeFour(): Boolean = flag("isThemeFour")
    fun isThemeNine(): Boolean = flag("isThemeNine")
    fun isThemeOne(): Boolean = flag("isThemeOne")
    fun isThemeSeven(): Boolean = flag("isThemeSeven")
    fun isThemeSix(): Boolean = flag("isThemeSix")
    fun isThemeTen(): Boolean = flag("isThemeTen")
    fun isThemeThree(): Boolean = flag("isThemeThree")
    fun isThemeTwo(): Boolean = flag("isThemeTwo")
    fun isTimerTextStyle(): Boolean = flag("isTimerTextStyle")
    fun isTraditionColorStyle(): Boolean = flag("isTraditionColorStyle")
    fun isTypeA(): Boolean = flag("isTypeA")
    fun isTypeB(): Boolean = flag("isTypeB")
    fun isTypeC(): Boolean = flag("isTypeC")
    fun isTypeD(): Boolean = flag("isTypeD")
    fun isTypeE(): Boolean = flag("isTypeE")
    fun isTypeF(): Boolean = flag("isTypeF")
    fun isTypeG(): Boolean = flag("isTypeG")
    fun isTypeH(): Boolean = flag("isTypeH")
    /**
     * This is a style flag, separate from the signed-in membership; it doesn't reflect the user's
     * account.
     */
    fun isVip(): Boolean = flag("isVip")
    fun isVipIconStyle(): Boolean = flag("isVipIconStyle")
    fun isVipStyle(): Boolean = flag("isVipStyle")
    fun isWideDividerStyle(): Boolean = flag("isWideDividerStyle")
    fun isWideGridStyle(): Boolean = flag("isWideGridStyle")
    fun isWideMenu(): Boolean = flag("isWideMenu")
    fun isWideStyle(): Boolean = flag("isWideStyle")
    fun isYuanPriceCardStyle(): Boolean = flag("isYuanPriceCardStyle")
    fun isZipCodeStyle(): Boolean = flag("isZipCodeStyle")
    fun isZodiacStyle(): Boolean = flag("isZodiacStyle")
    fun needVip(): Boolean = flag("needVip")
}
