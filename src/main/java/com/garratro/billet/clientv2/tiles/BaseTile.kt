/*
 * Maps a stored MenuTile to a tile object by its action type. Each tile reports through isComplete
 * whether its settings are enough, and builds its own editing view through createView. The factory
 * is the only place where a listener is handed on, and only the NAVIGATE tile receives it.
 */
package com.garratro.billet.clientv2.tiles

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.view.View
import com.garratro.billet.commonlib.data.dto.MenuTile

abstract class BaseTile(val menuTile: MenuTile) {
    abstract fun isComplete(): Boolean
    abstract fun createView(context: Context): View

    companion object {
        fun create(tile: MenuTile, listener: ListenerFragmentMain): BaseTile {
            // An actionType string that matches no constant makes valueOf throw
            // IllegalArgumentException before the when runs; a constant with no branch here
            // reaches the else instead.
            return when (MenuTile.TileAction.valueOf(tile.actionType)) {
                MenuTile.TileAction.TOPUP -> TopUpTile(tile)
                MenuTile.TileAction.ADD_TRANSPORT_CARD -> AddTransportCardTile(tile)
                MenuTile.TileAction.ADD_VIRTUAL_CARD -> AddVirtualCardTile(tile)
                MenuTile.TileAction.ADD_BANK_CARD -> AddBankCardTile(tile)
                MenuTile.TileAction.PAY_NFC -> PayNfcTile(tile)
                MenuTile.TileAction.PAY_QR -> PayQrTile(tile)
                MenuTile.TileAction.SHOW_LAST_TRIP -> ShowLastTripTile(tile)
                MenuTile.TileAction.PAY_BY_CODE -> PayByCodeTile(tile)
                MenuTile.TileAction.SCAN_QR_CODE -> ScanQrCodeTile(tile)
                MenuTile.TileAction.NAVIGATE -> ItemTypeSelectorTile(
                    tile = tile,
                    listenerFragmentMain = listener,
                )

                else -> throw java.lang.IllegalArgumentException("Unknown ${MenuTile.TileAction::class.java.simpleName} value: ${tile.actionType}")
            }
        }
    }
}
