/*
 * Loads each page of admins from the view model's API, using searchQuery as it stands at that
 * call, and turns any exception into an error result.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.botchongrice.android.network.models.Admin
import app.viewmodel.AdminPagingViewModel

// Pages through the view model's adminApi; a key is the offset of a page's first admin.
class AdminPagingSource(val viewModel: AdminPagingViewModel) : PagingSource<Int, Admin>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Admin> {
        val offset = params.key ?: 0
        return try {
            val admins = viewModel.adminApi.getAdmins(offset, params.loadSize, viewModel.searchQuery)
            // Fewer than asked means the last page.
            val nextKey = if (admins.size < params.loadSize) null else offset + admins.size
            // prevKey is null, so nothing is ever loaded before a page.
            LoadResult.Page(admins, null, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    // A refresh starts again from the first admin.
    override fun getRefreshKey(state: PagingState<Int, Admin>): Int? = null
}
