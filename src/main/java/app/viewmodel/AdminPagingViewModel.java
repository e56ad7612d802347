/*
 * Holds state for a paged admin list. The constructor builds a Pager and hands this view model to
 * the source factory. The Pager's flow is cached in the view model's own scope, so collectors
 * share loaded pages until the view model is cleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.botchongrice.android.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import paging.AdminPagingSourceFactory;
import paging.PagingCallback;

public final class AdminPagingViewModel extends ViewModel {
    public final AdminInterface adminApi;
    /**
     * Starts as an empty string rather than null, and is mutable.
     */
    public String searchQuery = "";
    /**
     * Cached with cachedIn, so a new collector gets the pages already loaded instead of starting a
     * fresh load.
     */
    public final Flow pagingData;
    public final MutableLiveData loadState = new MutableLiveData<>();
    public PagingCallback callback;

    public AdminPagingViewModel(AdminInterface adminApi) {
        this.adminApi = adminApi;
        // Page size 20, all other paging settings left at their defaults
        pagingData = CachedPagingDataKt.cachedIn(new Pager(
                new PagingConfig(20),
                null,
                new AdminPagingSourceFactory(this)
        ).getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
