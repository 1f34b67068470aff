/*
 * Turns a ViewModelStoreOwner supplier into a ViewModelStore supplier, reading the store on each
 * invoke.
 */
package app.nav.action

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val provider: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = provider().viewModelStore
}
