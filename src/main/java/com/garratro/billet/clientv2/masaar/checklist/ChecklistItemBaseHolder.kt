/*
 * Binds one checklist item to a card. The init block fills in the name and description, shows or
 * hides the photo area, and restores any stored photo bytes through showPhoto. A tap on the photo
 * area sends this holder to the PhotoClickListener, which can later call showPhoto with a new
 * image. showPhoto also writes the bytes back into the item, so the item holds the bytes of the
 * image last shown. setError and animateError give feedback on the card, and subclasses supply the
 * concrete views.
 */
package com.garratro.billet.clientv2.masaar.checklist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.getColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import checklist.ChecklistItem

abstract class ChecklistItemBaseHolder(
    item: ChecklistItem,
    view: View,
    listener: PhotoClickListener,
    textName: TextView,
    textDescription: TextView,
    containerPhoto: ViewGroup,
    errorText: TextView,
    themeColor: Int
) {
    val item: ChecklistItem = item
    val view: View = view
    private val listener: PhotoClickListener =
        listener
    private val errorText: TextView = errorText
    private val containerPhoto: ViewGroup = containerPhoto

    init {
        textName.setText(item.key)
        // Only the top corners are rounded, with a 12f radius, so the name strip sits flush on the
        // card body below it.
        textName.setBackground(
            DrawableUtils.createRoundedDrawable(themeColor, 12f, rightBottom = false, leftBottom = false)
        )
        textDescription.setText(item.description)

        if (item.isPhoto) {
            containerPhoto.setVisibility(View.VISIBLE)
            containerPhoto.setOnClickListener { v: View -> this.onContainerClick(v) }

            val existingPhoto = item.photo
            if (existingPhoto != null) {
                // The stored bytes are decoded at full size; showPhoto reduces the bitmap only for
                // display and stores the original bytes unchanged.
                val bitmap = BitmapFactory.decodeByteArray(
                    existingPhoto,
                    0,
                    existingPhoto.size
                )
                showPhoto(bitmap!!, existingPhoto)
            }
        } else {
            containerPhoto.setVisibility(View.GONE)
        }
    }

    private fun onContainerClick(v: View) {
        onPhotoClicked()
    }

    /**
     * The photo is made square through ImageUtils before scaling, so a 1024 by 768 photo and a 600
     * by 800 photo both end up 256 by 256 with filtering and no stretching.
     */
    private fun cropAndScale(source: Bitmap): Bitmap {
        val cropped: Bitmap = ImageUtils.cropToSquare(source)
        return Bitmap.createScaledBitmap(cropped, 256, 256, true)
    }

    private fun onPhotoClicked() {
        listener.onPhotoClick(this)
    }

    /**
     * Blinks the card background to the error colour and back twice, 200 ms per phase, so the
     * whole animation lasts about 800 ms. The returned Job lets the caller cancel it.
     */
    fun animateError(scope: CoroutineScope): Job {
        return scope.launch {
            val blinkCount: Int = 2
            val delay: Long = 200

            for (i in 0..<blinkCount) {
                val context: Context = view.context

                view.setBackgroundColor(getColor(context, R.color.error))
                kotlinx.coroutines.delay(delay)

                view.setBackgroundColor(Color.TRANSPARENT)
                kotlinx.coroutines.delay(delay)
            }
        }
    }

    /**
     * A null resource clears and hides the error text; any other value is shown as a string
     * resource.
     */
    fun setError(errorRes: Int?) {
        if (errorRes == null) {
            errorText.setText(null)
            errorText.setVisibility(View.GONE)
        } else {
            errorText.setText(errorRes)
            errorText.setVisibility(View.VISIBLE)
        }
    }

    fun showPhoto(photo: Bitmap, photoBytes: ByteArray) {
        // Both child views are looked up by id and skipped when absent, so a layout without them
        // still gets the bytes stored into the item.
        val addText = containerPhoto.findViewById<TextView?>(R.id.add_photo_text)
        if (addText != null) {
            addText.setVisibility(View.INVISIBLE)
        }
        val image = containerPhoto.findViewById<ImageView?>(R.id.item_photo)
        if (image != null) {
            image.setVisibility(View.VISIBLE)
            image.setImageBitmap(cropAndScale(photo))
        }

        item.photo = photoBytes
    }

    interface PhotoClickListener {
        fun onPhotoClick(holder: ChecklistItemBaseHolder)
    }
}
