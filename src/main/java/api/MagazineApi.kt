/*
 * Declares Retrofit calls that page through article search results and fetch one article by its
 * slug.
 */
package api

import br.com.dormerix.zonaazul.model.Magazine
import br.com.dormerix.zonaazul.model.MagazineArticle
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MagazineApi {

    /**
     * Retrofit omits a null tag, category or q from the URL, while showAggs and page are always
     * sent.
     */
    @GET("article/search")
    fun searchArticles(
        @Query("tag") tag: String?,
        @Query("category") category: String?,
        @Query("q") query: String?,
        @Query("showAggs") showAggs: Boolean,
        @Query("page") page: Int
    ): Call<Magazine?>

    @GET("article")
    fun getArticle(@Query("slug") slug: String): Call<MagazineArticle?>
}
