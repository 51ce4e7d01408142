/*
 * A single shared ViewModel factory that hands every creation request to ViewModelCreator.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodels.ViewModelCreator
import kotlin.reflect.KClass

object ClassViewModelFactory : ViewModelProvider.Factory {

    /**
     * The extras are ignored; only the Java class of the requested type is passed on.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelCreator.create(modelClass.java)
    }
}
