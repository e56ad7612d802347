package androidx.room

import app.viewmodel.AdminPagingViewModel

import paging.AdminPagingSource

// The admin Pager's PagingSource factory (lambda id 16): each call gives a new source.
class j_2(val viewModel: AdminPagingViewModel, val id: Int) : () -> AdminPagingSource {
    override fun invoke() = AdminPagingSource(viewModel)
}
