/*
 * Hosts the navigation graph and starts three independent tasks in onCreate. A preload request to
 * the repository runs on the IO dispatcher. The AppUpdate passed by LaunchActivity may redirect
 * navigation to the update screen. The Firebase messaging token is fetched and stored through the
 * same repository. Both coroutines run in lifecycleScope, so they stop when the activity is
 * destroyed.
 */
package com.lornelin.kpoppocket.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.kpop.pocket.base.BaseActivity
import app.db.FcmToken
import app.factory.ViewModelFactory
import app.repository.InsertFcmTokenCoroutine
import app.viewmodels.MainViewModel
import com.lornelin.kpoppocket.R
import com.lornelin.kpoppocket.data.AppUpdate
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    private val viewModel: MainViewModel by viewModels {
        ViewModelFactory(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        lifecycleScope.launch {
            val repository = viewModel.repository
            flow {
                emit(repository.getPreloadFromService())
            }.flowOn(Dispatchers.IO).collect {

            }
        }

        // Null when the activity is started without this extra, and null skips the update check
        // entirely.
        val appUpdate = intent.getParcelableExtra<AppUpdate>("EXTRA_APP_UPDATE")
        // Open the update screen during maintenance or for a version code above 10
        if (appUpdate != null && (appUpdate.maintenance == 1 || appUpdate.versionCode > 10)) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
            val navController = navHostFragment.navController

            // Prevents pushing a second update screen when the current destination is already
            // appUpdateFragment, for example after the activity is recreated with its navigation
            // state restored.
            if (navController.currentDestination?.id != R.id.appUpdateFragment) {
                navController.navigate(
                    R.id.action_mainFragment_to_appUpdateFragment,
                    Bundle().apply {
                        putParcelable("appUpdate", appUpdate)
                    }
                )
            }
        }

        // The listener runs asynchronously, and a failed task is ignored, so no token is stored on
        // that launch.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val deviceToken = task.result
                deviceToken?.let {
                    lifecycleScope.launch {
                        // The second field is the token text before the first colon: "abc:def"
                        // gives "abc", and a token without a colon is used whole.
                        val fcmToken = FcmToken(
                            deviceToken,
                            deviceToken.split(":")[0],
                            false
                        )
                        val repository = viewModel.repository
                        // Stores the token when it is new and registers it with the service once.
                        InsertFcmTokenCoroutine(repository, repository.database.fcmTokenDao(), fcmToken)()
                    }
                }
            }
        }
    }
}
