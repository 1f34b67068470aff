/*
 * Entry screen that waits for the app-update check from AppUpdateViewModel before moving on. The
 * collection runs in lifecycleScope, so it is cancelled if the activity is destroyed first. The
 * first Success forwards its data to MainActivity and finishes this activity.
 */
package com.lornelin.kpoppocket.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.kpop.pocket.base.BaseActivity
import app.factory.ViewModelFactory
import app.util.Resource
import app.viewmodels.AppUpdateViewModel
import com.lornelin.kpoppocket.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LaunchActivity : BaseActivity() {
    private val viewModel: AppUpdateViewModel by viewModels {
        ViewModelFactory(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_KPOPPOCKET_Launcher)

        lifecycleScope.launch {
            viewModel.getAppUpdates().collect {
                // Other emissions are ignored, so the user stays on this screen until a Success
                // arrives. The do_nothing animations make the hand-off show no transition.
                if (it is Resource.Success) {
                    startActivity(
                        Intent(this@LaunchActivity, MainActivity::class.java).apply {
                            putExtra("EXTRA_APP_UPDATE", it.data)
                        }
                    )
                    finish()
                    overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing)
                }
            }
        }
    }
}
