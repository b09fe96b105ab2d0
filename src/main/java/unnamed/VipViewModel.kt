package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil
import com.obsadex.ringelves.repository.bean.VipComboModel
import com.obsadex.ringelves.repository.bean.VipPayWechatBean
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import kotlinx.coroutines.launch

/** The VIP plans (vip/vipList), the member state (center/getVipInfo) and WeChat orders (vip/buyVipWechat). */
class VipViewModel : BaseViewModel<NetRepository>() {
    private val combos = MutableLiveData<List<VipComboModel>>()
    private val wechatPay = MutableLiveData<VipPayWechatBean>()
    private var selected: VipComboModel? = null
    /**
     * When true the order sends type "vip", when false "normal".
     */
    private var vipMode = true

    val comboList: LiveData<List<VipComboModel>> = combos
    val wechatPayData: LiveData<VipPayWechatBean> = wechatPay

    fun isLoggedIn(): Boolean = DeviceHelper.isLoggedIn()

    fun login(activity: Activity) = activity.startActivity(Intent(activity, LoginActivity::class.java))

    /** true: the VIP option, false: the normal one; the order says which. */
    fun setVipMode(vipMode: Boolean) {
        this.vipMode = vipMode
    }

    fun selectCombo(combo: VipComboModel) {
        selected = combo
    }

    fun loadCombos() {
        viewModelScope.launch {
            when (val result = repository.vipList(HashMap())) {
                is Result.Success -> combos.value = result.data
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "加载失败")
            }
        }
    }

    /** Reads the member state again; the plans are handed on anew so the page shows it. */
    fun refresh() {
        viewModelScope.launch {
            val result = repository.vipInfo(HashMap())
            if (result is Result.Success) {
                // This is saved before the plans are posted again, so their observers read the new
                // member state.
                DeviceHelper.saveMemberInfo(result.data)
                // Posting the same list wakes observers to redraw. If no plans are loaded yet,
                // nothing is posted.
                combos.value?.let { combos.value = it }
            }
        }
    }

    /** Orders the selected plan (the first when none was picked) for WeChat pay. */
    fun pay() {
        // With no plan picked and none loaded, nothing is ordered.
        val combo = selected ?: combos.value?.firstOrNull() ?: return
        viewModelScope.launch {
            // A plan with no id is sent as an empty id.
            when (val result = repository.buyVipWechat(hashMapOf("id" to combo.id.orEmpty(), "type" to if (vipMode) "vip" else "normal"))) {
                is Result.Success -> wechatPay.value = result.data
                is Result.Error -> ToastUtil.showShort(result.exception.message ?: "下单失败")
            }
        }
    }
}
