package app.botchongrice.android.network

import app.botchongrice.android.network.models.Admin

import retrofit2.http.GET
import retrofit2.http.Query

// The admin server's API; Retrofit makes its implementation.
interface AdminInterface {
    /** Up to limit admins whose name holds search, from the offset-th one on. */
    @GET("admins")
    suspend fun getAdmins(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String
    ): List<Admin>
}
