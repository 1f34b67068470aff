/*
 * Fills a RecyclerView with a fixed six rows of the video layout that are never bound to any data.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVideoBinding
import com.lornelin.kpoppocket.R

/**
 * Placeholder rows: empty item_video rows shown until the first list arrives.
 */
class PopularListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemVideoBinding>(
            LayoutInflater.from(parent.context), R.layout.item_video, parent, false
        )
        // Nothing is bound later, so the binding is not kept and an anonymous holder is enough.
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    /**
     * Left empty: every row keeps the layout's default content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun getItemCount() = PLACEHOLDER_COUNT

    companion object {
        private const val PLACEHOLDER_COUNT = 6
    }
}
