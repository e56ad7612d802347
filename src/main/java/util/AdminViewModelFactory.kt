/*
 * Builds the admin paging view model with the given admin interface for a ViewModelProvider; other
 * requested classes are rejected.
 */
package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.botchongrice.android.network.AdminInterface
import app.viewmodel.AdminPagingViewModel

class AdminViewModelFactory(val adminInterface: AdminInterface) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype of the paging model is requested.
        if (modelClass.isAssignableFrom(AdminPagingViewModel::class.java)) {
            return AdminPagingViewModel(adminInterface) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
