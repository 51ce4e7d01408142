package app.ui2

import br.com.dormerix.zonaazul.model.Carousel
import com.google.gson.reflect.TypeToken

/**
 * Gson type of the fine-appeal carousel list read from the remote config.
 */
class FineAppealCarouselType : TypeToken<List<Carousel>>()
