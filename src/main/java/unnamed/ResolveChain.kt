/*
 * Runs resolvers in list order over one shared ChainState. Each proceed advances the index and
 * hands the resolver a fresh ResolveChain, and the chain stops once the index reaches the list
 * size.
 */
package unnamed

import com.jallenia.base.base.AdBaseActivity

/**
 * 解析链
 */
class ResolveChain(chainState: ChainState) : ResolveHandler {
    private var chainState: ChainState? = chainState

    override fun proceed(activity: AdBaseActivity<*, *>, chainState: ChainState) {
        if (chainState.getIndex() < chainState.getResolvers().size) {
            // apply returns the old index while storing index + 1, so a resolver that calls
            // proceed reaches the next resolver.
            chainState.getResolvers()[(chainState.getIndex().apply {
                chainState.setIndex(this + 1)
            })].resolve(ResolveChain(chainState), activity, chainState)
        }
    }

    fun addResolver(resolve: Resolver) {
        chainState?.getResolvers()?.add(resolve)
    }

    fun start(activity: AdBaseActivity<*, *>) {
        proceed(activity, chainState ?: ChainState())
    }
}
