/*
 * A used PagingSource cannot load again after invalidation, so each invoke makes a fresh one.
 */
package paging

import app.viewmodel.AdminPagingViewModel

// The admin Pager's PagingSource factory: each call gives a new source.
class AdminPagingSourceFactory(val viewModel: AdminPagingViewModel) : () -> AdminPagingSource {
    override fun invoke() = AdminPagingSource(viewModel)
}
