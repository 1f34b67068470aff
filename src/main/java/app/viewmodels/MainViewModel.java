/*
 * Holds the MainRepository given at construction for callers that reach it through this view
 * model.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

import app.repository.MainRepository;

public final class MainViewModel extends ViewModel {
    public final MainRepository repository;

    public MainViewModel(MainRepository mainRepository) {
        super();
        repository = mainRepository;
    }
}
