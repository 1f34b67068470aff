/*
 * The binding is made in onCreateView and given the argument update and a callback in
 * onViewCreated. The callback reads binding.mUpdate, so whichever update was set last decides what
 * the main button does. A recheck collects the view model's flow in the view's lifecycle scope and
 * drives the binding's checked flag from the result.
 */
package com.lornelin.kpoppocket.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.AppUpdateBinding
import app.factory.ViewModelFactory
import app.util.Resource
import app.viewmodels.AppUpdateViewModel
import com.lornelin.kpoppocket.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Shows a newer version ("appUpdate" argument) or the service's maintenance. The main button opens
 * the store page, or in maintenance asks the service again; the other one closes an optional update.
 */
class AppUpdateFragment : Fragment() {

    /** The two buttons, called through the binding's click dispatchers. */
    interface AppUpdateCallback {
        fun onUpdateClick()
        fun onCloseClick()
    }

    private val viewModel: AppUpdateViewModel by viewModels { ViewModelFactory(requireActivity(), this) }

    lateinit var binding: AppUpdateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<AppUpdateBinding>(inflater, R.layout.fragment_app_update, container, false)
            .also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument binds null. maintenance is then not 1, so the main button opens the
        // store.
        binding.setUpdate(requireArguments().getParcelable("appUpdate"))
        binding.setCallback(object : AppUpdateCallback {
            override fun onUpdateClick() {
                // Only a maintenance value of exactly 1 triggers a recheck.
                if (binding.mUpdate?.maintenance == 1) checkAgain() else openStore()
            }

            override fun onCloseClick() {
                // Pops back to the screen that opened this one.
                findNavController().navigateUp()
            }
        })
    }

    private fun openStore() {
        // The store page is addressed by this app's own package name.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }

    private fun checkAgain() {
        // The progress shows in place of the button until the service answers.
        binding.setChecked(true)
        // Scoped to the view, so the collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAppUpdates().collect {
                // Loading is ignored, which leaves the progress shown.
                if (it is Resource.Success) {
                    // Still in maintenance: stay with the latest texts; otherwise the app is usable again.
                    if (it.data.maintenance == 1) {
                        binding.setUpdate(it.data)
                        binding.setChecked(false)
                    } else {
                        findNavController().navigateUp()
                    }
                } else if (it is Resource.Error) {
                    // On failure the button returns, so the user can try again.
                    binding.setChecked(false)
                }
            }
        }
    }
}
