/*
 * Declares Retrofit calls that read the help-center category list, one category by id, or one
 * category found by name.
 */
package api

import br.com.dormerix.zonaazul.model.help.center.HelpCategories
import br.com.dormerix.zonaazul.model.help.center.HelpCategory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HelpCenterApi {
    @GET("helpcenter/categories")
    fun getHelpCategories(): Call<HelpCategories>

    @GET("helpcenter/categories/{id}")
    fun getHelpCategory(
        @Path("id") id: Long?,
        @Query("category") category: String?
    ): Call<HelpCategory>

    /**
     * This uses the same path as getHelpCategories but parses a single HelpCategory. A null
     * category drops the query.
     */
    @GET("helpcenter/categories")
    fun searchHelpCategory(@Query("category") category: String?): Call<HelpCategory>
}
