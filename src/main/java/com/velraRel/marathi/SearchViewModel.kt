package com.velraRel.marathi

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The ViewModel SearchActivity asks ViewModelProvider for. It holds no state of its own.
 */
class SearchViewModel(application: Application) : AndroidViewModel(application)
