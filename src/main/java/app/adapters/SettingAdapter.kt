/*
 * Turns a list of Setting rows into settings rows. The binding fills icon and title, bindCaption
 * fills the caption, and taps go to SettingListener; a change posted with the "CAPTION_CHANGED"
 * payload redraws only the caption.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSettingBinding
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.Setting

/**
 * Rows of the settings screen (item_setting). A click hands the row's setting to the listener; the
 * "CAPTION_CHANGED" payload rebinds the caption alone.
 */
class SettingAdapter(private val listener: SettingListener) :
    ListAdapter<Setting, SettingAdapter.ViewHolder>(Setting.diffCallback) {

    interface SettingListener {
        fun onSettingClick(setting: Setting)
    }

    class ViewHolder(val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_setting, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val setting = getItem(position)
        holder.binding.setSetting(setting)
        holder.binding.executePendingBindings()
        bindCaption(holder, setting)
        holder.itemView.setOnClickListener { listener.onSettingClick(setting) }
    }

    /**
     * Any other payload, or none, falls through to the adapter's default, which calls the full
     * bind above.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("CAPTION_CHANGED")) {
            // Icon, title and click listener stay as the last full bind left them, so the listener
            // still holds that bind's Setting; only caption text and visibility change.
            bindCaption(holder, getItem(position))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // The caption shows the stored value: on/off for notifications, the theme's name; links show none.
    private fun bindCaption(holder: ViewHolder, setting: Setting) {
        val caption = holder.binding.caption
        // Example: id "NOTIFY" with value "1" shows the on string and any other value off; "THEME"
        // with "2" shows dark, and an unknown value falls to the system theme.
        caption.text = when (setting.id) {
            "NOTIFY" -> caption.context.getString(if (setting.value == "1") R.string.on else R.string.off)
            "THEME" -> caption.context.getString(
                when (setting.value) {
                    "1" -> R.string.theme_light
                    "2" -> R.string.theme_dark
                    else -> R.string.theme_system
                }
            )
            else -> ""
        }
        // Reset on every bind because holders are recycled: an empty caption is hidden, and a row
        // that gets text again is shown again.
        caption.isGone = caption.text.isEmpty()
    }
}
