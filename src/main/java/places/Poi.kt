package places

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * A point of interest from /api/v2/assets/pointsOfInterest (PoiDto.toPoiItem). The photo is
 * either embedded in the item or loaded from its binary (imageId); [image] decodes it, and
 * [icon] is the marker bitmap the map screen builds for it.
 */
class Poi(
    val id: Long,
    val title: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val status: Int,
    val imageId: Long,
    var photo: ByteArray?
) {
    val image: Bitmap?
        get() = photo?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    var icon: Bitmap? = null
}
