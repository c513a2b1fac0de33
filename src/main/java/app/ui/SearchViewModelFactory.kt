/*
 * Hands ViewModelProvider a SearchViewModel built on the Application given here; create returns
 * that type whatever class is requested, cast unchecked to T.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velraRel.marathi.SearchViewModel

/**
 * Builds SearchActivity's SearchViewModel with the application.
 */
class SearchViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(application) as T
}
