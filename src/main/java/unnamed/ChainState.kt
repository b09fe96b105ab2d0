package unnamed

import com.jallenia.base.ADKit
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.MMKVUtil
import android.view.View
import com.obsadex.ringelves.util.SettingsNavigator

/** Where the home page's start-up chain is: its resolvers and the next one's index. */
open class ChainState {
    /**
     * index is the next resolver to run; callers advance it with setIndex.
     */
    private var index = 0
    private val resolvers = ArrayList<Resolver>()

    fun getIndex(): Int = index
    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * The live list, not a copy, so steps added through it join the chain.
     */
    fun getResolvers(): MutableList<Resolver> = resolvers
}

interface ResolveHandler {
    /**
     * Runs the resolver at chainState's index against the activity.
     */
    fun proceed(activity: AdBaseActivity<*, *>, chainState: ChainState)
}

/** One step of the chain; it hands on to the next through chain when it is done. */
interface Resolver {
    fun resolve(chain: ResolveChain, activity: AdBaseActivity<*, *>, chainState: ChainState)
}

/** The chain's state, which ends it: after the last resolver nothing more shows. */
class EndResolver : ChainState()

/** The start-up ad, then the next. */
class StartupResolver : Resolver {
    override fun resolve(chain: ResolveChain, activity: AdBaseActivity<*, *>, chainState: ChainState) {
        // The chain moves on only when the ad's callback runs.
        ADKit.showAd(activity, null) { chain.proceed(activity, chainState) }
    }
}

/** The new user's red packet, whose icon is ivRed, then the next. */
class SignResolver(private val ivRed: View) : Resolver {
    override fun resolve(chain: ResolveChain, activity: AdBaseActivity<*, *>, chainState: ChainState) {
        // The next step waits until the red-packet dialog's callback runs.
        RedPacketHelper.showNewUserDialog(activity, ivRed) { chain.proceed(activity, chainState) }
    }
}

/** The user agreement when it has not been agreed to yet, then the next. */
class AgreementResolver : Resolver {
    override fun resolve(chain: ResolveChain, activity: AdBaseActivity<*, *>, chainState: ChainState) {
        // Exiting at the refusal confirmation closes the activity, and the chain stops there. The
        // flag is saved only on agreeing.
        SettingsNavigator.showPrivacyDialog(activity, true) {
            MMKVUtil.save("has_show_agreement", true)
            chain.proceed(activity, chainState)
        }
    }
}
