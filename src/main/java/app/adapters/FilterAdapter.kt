/*
 * Shows a list of Filter values as item_filter rows and reports the tapped one to the
 * constructor's callback. ListAdapter diffs each submitted list with Filter.diffCallback, and
 * every bind writes the filter into the row's binding and replaces the row's click listener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFilterBinding
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Filter

/**
 * Rows of the filter list (item_filter): each shows a filter's label, and a click picks it.
 */
class FilterAdapter(private val onFilterClick: (Filter) -> Unit) :
    ListAdapter<Filter, FilterAdapter.ViewHolder>(Filter.diffCallback) {

    class ViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_filter, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = getItem(position)
        holder.binding.setFilter(filter)
        /**
         * Writes the label now rather than on the next frame, so a recycled row never shows the
         * previous filter's label.
         */
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onFilterClick(filter) }
    }
}
