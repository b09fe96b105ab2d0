/*
 * Shows a bottom sheet that lists the user's ring sheets, so the user can add a ring to one of
 * them or create a new sheet. Each time the dialog resumes, getRingBill fetches the sheets through
 * NetRepository and fills the shared adapter. Tapping an item either starts sheet creation or
 * calls addRingToBell, and on success both write paths reload the list through getRingBill.
 * onCreateView must run first, because it sets the binding and playerViewModel that the click
 * handler reads. Each network call runs in the host activity's lifecycleScope and is skipped when
 * the context is not a FragmentActivity.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.ringelves.repository.bean.RingBillBean
import com.obsadex.ringelves.repository.bean.RingBillTypeEnum
import com.obsadex.ringelves.ui.login.activity.LoginActivity
import com.obsadex.ringelves.ui.play.adapter.RingBillAdapter
import com.obsadex.ringelves.util.SettingsNavigator
import com.csht.cruelmerings.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class RingBillDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Reading it before then throws, because it is lateinit.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private lateinit var binding: FragmentDialogRingBillBinding

    /**
     * Rebuilds the whole adapter list from the server each time it is called. The coroutine is
     * tied to the activity's lifecycle, not to this fragment's.
     */
    private fun getRingBill() {
        context?.let {
            if (it is FragmentActivity) {

                it.lifecycleScope.launch {

                    // The request sends no parameters. The map stays empty.
                    val map = HashMap<String, Any>()

                    val result = NetRepository().getRingBell(map)

                    onError(
                        onSuccess(result) { data ->

                            val list = ArrayList<RingBillBean>()

                            // Every server item becomes a RING_BILL entry, in the order the server
                            // returned them.
                            data.forEach {

                                list.add(
                                    RingBillBean(
                                        RingBillTypeEnum.RING_BILL,
                                        it.id,
                                        it.sheet_name,
                                        it.ring_sheet_items_count,
                                        it.cover_img,
                                        it.desc
                                    )
                                )
                            }


                            // When creation is allowed, the CREATE entry is added after all
                            // sheets, so it always shows as the last cell. Its id and name are
                            // empty strings.
                            if (DeviceUtils.canCreateBill())
                                list.add(RingBillBean(RingBillTypeEnum.CREATE, "", "", "", null, null))

                            adapter.setList(list)
                        },
                    )

                }

            }
        }

    }

    /**
     * One adapter is shared by getRingBill, bindItemClick and the RecyclerView. Because it is
     * lazy, it is built on first use from any of them.
     */
    private val adapter: RingBillAdapter by lazy {
        RingBillAdapter()
    }

    private fun bindItemClick() {
        adapter.setOnItemClickListener { adapter, view, position ->

            val playerBean = playerViewModel.getPlayingMusicItem().value

            // The cast holds because getRingBill only ever puts RingBillBean items in the list.
            val ringBillBean = adapter.data[position] as RingBillBean

            // The CREATE entry exists only when canCreateBill is true, so it is checked only then.
            // Any other tap falls through and adds the ring to the tapped sheet.
            if (DeviceUtils.canCreateBill()) {
                if (ringBillBean.type == RingBillTypeEnum.CREATE) {
                    onAddClick(view)
                    return@setOnItemClickListener
                }
            }

            val sheetId = ringBillBean.id

            // The ring handed in, else the playing one; with neither, an empty id is still sent.
            val mediaId = arguments?.getString("id") ?: playerBean?.musicId ?: ""

            addRingToBell(sheetId, mediaId)
        }
    }

    /**
     * Sends the sheet under "sheetId" and the ring under "id". On success the list is reloaded, so
     * the sheet's item count is refreshed.
     */
    private fun addRingToBell(sheetId: String, mediaId: String) {
        context?.let {
            if (it is FragmentActivity) {

                it.lifecycleScope.launch {

                    val map = HashMap<String, Any>()

                    map["sheetId"] = sheetId
                    map["id"] = mediaId

                    val result = NetRepository().addRingSheetItem(map)

                    onError(
                        onSuccess(result) {
                            // Pauses the running thread for 500 ms before the list is fetched
                            // again.
                            Thread.sleep(500)
                            getRingBill()
                            ToastUtil.showShort("添加成功")
                        },
                    )
                }

            }
        }
    }


    private fun showAddDialog(view: View) {

        val dialog = if (DeviceUtils.needVip())
            VipBottomDialog()
        else
            NormalBottomDialog()

        // Both dialog kinds are shown under the same tag.
        dialog.show(requireActivity().supportFragmentManager, NormalBottomDialog::class.java.simpleName)

    }
    
    override fun getTheme(): Int = R.style.DialogFragmentStyle
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentDialogRingBillBinding.inflate(LayoutInflater.from(requireContext()))

        // The view model is scoped to this dialog, so the current media is read from this instance
        // after bindPlayer binds it.
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]

        bindPlayer(requireContext(), playerViewModel)

        binding.openButton.setOnClickListener {
            showAddDialog(it)
        }

        // Picks the layout by DeviceUtils flags, checked in order. A pad layout, or creation being
        // allowed, gives a 3-column grid with 13dp and 8dp spacing. Otherwise a phone layout gives
        // a list with a 15dp vertical divider. Failing that, needVip gives a list with a 20dp
        // horizontal divider, and anything else gives a plain list. The divider color 0 is fully
        // transparent, so the dividers only add space.
        with(binding.recyclerView) {

            if (DeviceUtils.isPadLayout()) {
                layoutManager = GridLayoutManager(requireContext(), 3)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        13.dp,
                        8.dp
                    )
                )
            } else {
                if (DeviceUtils.canCreateBill()) {
                    layoutManager = GridLayoutManager(requireContext(), 3)
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            13.dp,
                            8.dp
                        )
                    )
                } else {
                    if (DeviceUtils.isPhoneLayout()) {
                        layoutManager = LinearLayoutManager(requireContext())

                        addItemDecoration(
                            com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(requireContext())
                                .color(0)
                                .size(15.dp)
                                .build()
                        )
                    } else {
                        if (DeviceUtils.needVip()) {
                            layoutManager = LinearLayoutManager(requireContext())

                            addItemDecoration(
                                com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(requireContext())
                                    .color(0)
                                    .size(20.dp)
                                    .build()
                            )
                        }
                        else
                         layoutManager = LinearLayoutManager(requireContext())
                    }
                }
            }

            // The qualified name is needed because inside this with block, a bare "adapter" means
            // the RecyclerView's own property.
            adapter = this@RingBillDialog.adapter
        }

        //添加新铃铛
        binding.addButton.setOnClickListener {
            onAddClick(it)
        }

        bindItemClick()
        
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume also refreshes the list after the user comes back from
        // LoginActivity.
        getRingBill()
    }

    private fun onAddClick(view: View) {


        if (DeviceHelper.isLoggedIn()) {

            // The host activity must be an AdBaseActivity, or this cast throws. The callback
            // receives the chosen name and passes it to createRingBell.
            SettingsNavigator.selectSheet(requireActivity() as AdBaseActivity<*, *>) {

                createRingBell(it)
            }

        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    /**
     * Sends the new sheet's name under "name". On success it reloads the list, so the new sheet
     * appears ahead of the CREATE cell.
     */
    private fun createRingBell(name: String) {
        context?.let {
            if (it is FragmentActivity) {

                it.lifecycleScope.launch {

                    val map = HashMap<String, Any>()

                    map["name"] = name

                    val result = NetRepository().addRingSheet(map)

                    onError(
                        onSuccess(result) {
                            Thread.sleep(500)
                            getRingBill()
                            ToastUtil.showShort("创建成功")
                        },
                    )

                }

            }
        }
    }
    
}
