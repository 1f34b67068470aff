package com.lornelin.kpoppocket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ThemeBinding
import com.lornelin.kpoppocket.R
import java.io.Serializable

/**
 * Lets the user pick the theme: "0" follows the system, "1" light, "2" dark. The current value
 * (THEME_VALUE) is checked; a pick goes to THEME_CALLBACK, then the screen closes.
 */
class ThemeFragment : Fragment() {

    interface ThemeCallback : Serializable {
        fun onThemeSelected(value: String)
    }

    lateinit var binding: ThemeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ThemeBinding>(inflater, R.layout.fragment_theme, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val callback = requireArguments().getSerializable("THEME_CALLBACK") as ThemeCallback
        binding.setValue(requireArguments().getString("THEME_VALUE"))
        binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE)
        mapOf(binding.themeSystem to "0", binding.themeLight to "1", binding.themeDark to "2")
            .forEach { (button, value) ->
                button.setOnClickListener {
                    callback.onThemeSelected(value)
                    findNavController().navigateUp()
                }
            }
    }
}
