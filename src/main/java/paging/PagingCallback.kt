package paging

// Told of the admin list's paging; AdminPagingViewModel holds one.
interface PagingCallback
