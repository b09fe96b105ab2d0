/*
 * Screen that shows the activity_red_packet_rule layout and closes itself when ivClose is tapped;
 * it observes no data.
 */
package com.jallenia.sign_utils.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.csht.cruelmerings.R
import unnamed.ActivityRedPacketRuleBinding

class RedPacketRuleActivity : BaseActivity<BaseViewModel<*>, ActivityRedPacketRuleBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_rule
    }

    override fun initView() {
       mDataBinding.ivClose.setOnClickListener {
           finish()
       }
    }

    override fun initDataObserver() {
    }
}
