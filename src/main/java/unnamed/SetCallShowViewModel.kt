package unnamed

import com.jallenia.base.base.BaseViewModel

/** The call-show screen's model: the screen keeps its own state. */
class SetCallShowViewModel : BaseViewModel<NetRepository>()
