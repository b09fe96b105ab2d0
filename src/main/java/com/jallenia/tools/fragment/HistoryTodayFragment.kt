/*
 * Builds a vertical list in code: a heading row, then one row per event the historyToday service
 * returns for today's month and day. Each row is inflated from the item layout in the arguments
 * and fills its tvHistory text. The request runs in the view's lifecycle scope, so rows appear
 * after the view is returned and the work stops with the view.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.csht.cruelmerings.R
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.net.RetrofitClient
import com.jallenia.base.net.Result
import com.jallenia.tools.net.ToolsApi
import kotlinx.coroutines.launch
import java.time.LocalDate

/** "历史上的今天": today's events from the service, each in the item layout the caller hands over. */
class HistoryTodayFragment : Fragment() {
    companion object {
        fun newInstance(title: String?, itemLayout: Int?) = HistoryTodayFragment().apply {
            // Stores the default layout when the caller passes null, so getInt always finds a real
            // layout.
            arguments = bundleOf("title" to title, "itemLayout" to (itemLayout ?: R.layout.item_history_today_ringelves1_layout))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The heading reuses the item layout and its tvHistory view.
        val title = inflater.inflate(requireArguments().getInt("itemLayout"), list, false)
        // A null title stored in the arguments reads back as null, which shows the default
        // heading.
        title.findViewById<TextView>(R.id.tvHistory).text = arguments?.getString("title") ?: "历史上的今天"
        list.addView(title)
        viewLifecycleOwner.lifecycleScope.launch {
            val today = LocalDate.now()
            // Month and day as "MM-dd", e.g. March 5 → "03-05".
            val date = String.format("%02d-%02d", today.monthValue, today.dayOfMonth)
            val result = object : BaseRepository {}.safeRequest { RetrofitClient.create(ToolsApi::class.java).historyToday(hashMapOf("date" to date)) }
            // A failed request or an empty list shows a single 今天暂无记载 row.
            val events = (result as? Result.Success)?.data.orEmpty().ifEmpty { listOf("今天暂无记载") }
            events.forEach { event ->
                val item = inflater.inflate(requireArguments().getInt("itemLayout"), list, false)
                item.findViewById<TextView>(R.id.tvHistory).text = event
                list.addView(item)
            }
        }
        return list
    }
}
