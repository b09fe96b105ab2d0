/*
 * Binds red-packet entries to rows. Once attached to a RecyclerView, it gives the list a vertical
 * LinearLayoutManager and scrolls it one row forward every two seconds, wrapping back to the
 * first. The loop reposts itself and stops when there are no items or the list is no longer
 * attached to a window.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csht.cruelmerings.R
import com.jallenia.sign_utils.bean.RedPacketItem

/** The rows of the red-packet marquee, one at a time, turning on every two seconds. */
class MarqueeAdapter(private val context: Context, private val items: List<RedPacketItem>) :
    RecyclerView.Adapter<MarqueeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_marquee_icon)
        val name: TextView = view.findViewById(R.id.tv_marquee_name)
        val time: TextView = view.findViewById(R.id.tv_marquee_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_red_packet_marquee, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.name.text = item.name
        holder.time.text = item.time
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        val turn = object : Runnable {
            var next = 0
            override fun run() {
                // Returning here ends the loop, since it is not reposted; only a new attach starts
                // another.
                if (items.isEmpty() || !recyclerView.isAttachedToWindow) return
                // With three items, next goes 1, 2, 0, 1, so after the last row it scrolls back to
                // the first.
                next = (next + 1) % items.size
                recyclerView.smoothScrollToPosition(next)
                recyclerView.postDelayed(this, 2000)
            }
        }
        recyclerView.postDelayed(turn, 2000)
    }
}
