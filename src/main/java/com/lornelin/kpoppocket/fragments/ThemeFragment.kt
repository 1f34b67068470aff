/*
 * Shows the current theme value passed in the arguments and wires each of the three buttons to its
 * own value. The picked value goes back to the caller as a fragment result before the screen
 * navigates up.
 */
package com.lornelin.kpoppocket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ThemeBinding
import com.lornelin.kpoppocket.R

/**
 * Lets the user pick the theme: "0" follows the system, "1" light, "2" dark. The current value
 * (THEME_VALUE) is checked; a pick goes back as the THEME_CALLBACK fragment result, then the
 * screen closes.
 */
class ThemeFragment : Fragment() {

    lateinit var binding: ThemeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ThemeBinding>(inflater, R.layout.fragment_theme, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the screen was opened with no arguments, and a missing
        // THEME_VALUE reaches the binding as null.
        binding.setValue(requireArguments().getString("THEME_VALUE"))
        binding.toolbar.setNavigationOnClickListener(NavigateUpClickListener.INSTANCE)
        mapOf(binding.themeSystem to "0", binding.themeLight to "1", binding.themeDark to "2")
            .forEach { (button, value) ->
                button.setOnClickListener {
                    // The result is set on the parent manager, so only a listener registered there
                    // for THEME_CALLBACK receives it.
                    parentFragmentManager.setFragmentResult("THEME_CALLBACK", bundleOf("THEME_VALUE" to value))
                    findNavController().navigateUp()
                }
            }
    }
}
