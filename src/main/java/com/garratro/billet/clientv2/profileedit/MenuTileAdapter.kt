/*
 * Binds menu tiles from a TileList into a RecyclerView, using each tile's id as a stable item id.
 * Each holder remembers its bound MenuTile, so the click listener gets the holder and can read the
 * tile instead of a position. The companion's loadTiles builds the tile set from ItemType entries
 * and config flags. It then replaces every stored MenuTile in the box store with that set.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ShadowedItemBinding
import com.garratro.billet.clientv2.tiles.TileList
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import app.di.AppComponentEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * tileWidth is applied as the container width of every inflated tile, and tintColor is applied to
 * icons of colorizable tiles.
 */
class MenuTileAdapter(
	private val listener: OnTileClickListener,
	private val mProvider: TileList,
	private val tintColor: Int,
	private val tileWidth: Int
) : RecyclerView.Adapter<MenuTileAdapter.TileViewHolder>() {

	interface OnTileClickListener {
		fun onTileClick(holder: TileViewHolder)
	}

	init {
		// Stable ids rely on getItemId returning a distinct MenuTile.id per position.
		setHasStableIds(true)
	}

	class TileViewHolder(
		val binding: ShadowedItemBinding
	) : RecyclerView.ViewHolder(binding.root) {

		/**
		 * Set on every bind, so a click handler reads the tile currently shown; it is null before
		 * the first bind.
		 */
		var tile: MenuTile? = null

		/**
		 * Styling that does not depend on the tile is done once per holder instead of on every
		 * bind.
		 */
		init {
			val context = binding.container.context
			binding.shadowFrame.setBackgroundColor(
				BilletUtils.getColorValue(context, 2131099763)
			)
			binding.shadowFrame.setRippleColor(
				BilletUtils.withAlpha(AppSettings.getInstance().textColor, 8)
			)
			binding.shadowFrame.setBorderColor(
				BilletUtils.getColorValue(context, 2131099763)
			)
			binding.shadowFrame.setScaleOnClick(0.95f)
			binding.shadowFrame.setShadowSizeDp(8)
		}
	}

	override fun onBindViewHolder(holder: TileViewHolder, position: Int) {

		val tile = mProvider.getItem(position)
		holder.binding.labelText.text = tile.description
		holder.tile = tile

		// The listener receives the holder rather than the position and reads holder.tile from it.
		holder.binding.shadowFrame.setOnClickListener {
			listener.onTileClick(holder)
		}

		holder.binding.iconImage.setImageBitmap(tile.decodeBitmap())

		// The else branch is needed because holders are recycled; without it, a holder that once
		// showed a tinted icon would keep the tint.
		if (tile.canColorize) {
			holder.binding.iconImage.setColorFilter(tintColor)
		} else {
			holder.binding.iconImage.clearColorFilter()
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {

		val binding = ShadowedItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		// Mutates the layout params from inflation, so each tile gets a fixed pixel width.
		binding.container.layoutParams.width = tileWidth

		return TileViewHolder(binding)
	}

	override fun getItemCount(): Int = mProvider.size()

	override fun getItemId(position: Int): Long =
		mProvider.getItem(position).id

	companion object {

		fun loadTiles(context: Context) {

			// Config comes through the Hilt entry point on the application context, while the
			// passed context supplies strings and icons.
			val appContext: Context = BilletApp.getContext()
			val config = EntryPointAccessors
				.fromApplication(appContext, AppComponentEntryPoint::class.java)
				.getConfig()

			val tiles = mutableListOf<MenuTile>()

			// The stored position values differ from the add order. Tiles are added with positions
			// 1, 3 and 5, then optionally 2, 4 and 6. For example, with no fare image and no POI
			// but a scheme map, the positions are 1, 3, 5 and 6.
			var type: ItemType = ItemType.ROUTES_MAP_TRACK
			addTile(context, tiles, type, 1,
				2131755358,
				type.titleRes)

			type = ItemType.TRIP_PLAN
			addTile(context, tiles, type, 3,
				2131755351,
				type.titleRes)

			type = ItemType.MAPS_STD
			addTile(context, tiles, type, 5,
				2131755365,
				2131953331)

			// The fare tile appears only when the fareImageId parameter reads as a long.
			if (config.getParamAsLong("fareImageId") != null) {
				type = ItemType.STORE_FARE
				addTile(context, tiles, type, 2,
					2131755369,
					type.titleRes)
			}

			if (config.isAllowPoi) {
				type = ItemType.POI_SA
				addTile(context, tiles, type, 4,
					type.iconResId,
					type.titleRes)
			}

			if (config.getParamAsLong("schemeMapId") != null) {
				type = ItemType.PATH_MAP_IMAGE
				addTile(context, tiles, type, 6,
					2131755355,
					2131953236)
			}

			// Clearing before the put means tiles whose condition no longer holds disappear from
			// storage.
			BilletApp.getBoxStore().boxFor(MenuTile::class.java).removeAll()
			BilletApp.getBoxStore().boxFor(MenuTile::class.java).put(tiles)
		}

		private fun addTile(
			context: Context,
			tiles: MutableList<MenuTile>,
			type: ItemType,
			position: Int,
			iconRes: Int,
			descRes: Int
		) {
			val tile = MenuTile()
			tile.position = position
			tile.actionType = "NAVIGATE"
			tile.name1 = type.name
			tile.description = context.getString(descRes)
			tile.canColorize = true

			val bmp = loadTileBitmap(context, iconRes)
			tile.setBitmap(bmp!!)

			tiles.add(tile)
		}

		private fun loadTileBitmap(context: Context, @DrawableRes id: Int): Bitmap? {
			// The same pixel value is used for width and height, giving a square icon of 96 dp.
			val px = BilletUtils.dpToPxInt(context, 96)
			return ImageUtils.loadScaledIcon(context, id, px, px)
		}
	}
}
