/*
 * Stores menu tiles in an ObjectBox box and passes them between components as Parcelables. Static
 * helpers query tiles in position order, renumber a reordered list and write it back in one put,
 * and build a default balance tile. Instance methods convert a PNG byte array to and from a Bitmap
 * and map the stored action string onto TileAction. TileAction lists the kinds of tile, each with
 * a sort order, resources and an isAvailable check that reads app settings, NFC state or stored
 * cards, and converts between its entries and their localized display names.
 */
package com.garratro.billet.commonlib.data.dto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.NfcUtils;
import com.garratro.billet.commonlib.utils.ImageUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;

import app.storage.NfcTagRepository;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import com.garratro.billet.commonlib.R;

@Entity
public class MenuTile implements Parcelable {

    /**
     * Edge length of the finished tile image in dp; prepareIcon converts it to pixels, so at a
     * density of 2 it becomes 192 px.
     */
    public static final int TILE_BITMAP_SIZE_DP = 96;
    private static final int IMAGE_PADDING_DP = 8;
    private static final int IMAGE_CORNER_RADIUS_DP = 8;
    /**
     * The two flags, 1 and 1 << 1 = 2, use separate bits, so they can be combined with | and
     * tested with &.
     */
    public static final long MASK_AUTO = 1;
    public static final long MASK_NOTIFY = 1 << 1;

    /**
     * ObjectBox treats an id of 0 as not yet stored and assigns a new id on put; equals relies on
     * that zero.
     */
    @Id
    public long          id;
    /**
     * Sort key for the queries here; updatePositions rewrites it as 1..n and moves the placeholder
     * to 1000000.
     */
    public int           position;
    public boolean       fromUser          = false;
    public boolean       canColorize;
    /**
     * Holds the name of a TileAction constant as a string; getTileAction maps it back and gives
     * null for any value that names no constant.
     */
    public String        actionType;
    public long          id1;
    public long          id2;
    public long          id3;
    public long          id4;
    public String        name1;
    public String        name2;
    public String        description;
    public boolean       colorText;
    /**
     * PNG bytes written by setBitmap and read by decodeBitmap; null when the tile has no image.
     */
    public byte[]        bitmap;
    public String        percentDisplay;

    /**
     * Transient keeps the view holder out of the database, and the Parcel code does not carry it
     * either, so a tile read back from either source has null here.
     */
    @Transient
    @Nullable
    public RecyclerView.ViewHolder holder= null;

    public MenuTile() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with booleans as ints where
     * 1 means true; a change on one side must be mirrored on the other, or every later field is
     * read from the wrong place.
     */
    protected MenuTile(@NonNull Parcel in) {
        this.id = in.readLong();
        this.position = in.readInt();
        this.canColorize = in.readInt() == 1;
        this.actionType = in.readString();
        this.id1 = in.readLong();
        this.id2 = in.readLong();
        this.id3 = in.readLong();
        this.id4 = in.readLong();
        this.name1 = in.readString();
        this.name2 = in.readString();
        this.description = in.readString();
        this.colorText = in.readInt() == 1;
        this.bitmap = in.createByteArray();
        this.percentDisplay = in.readString();
    }

    @NonNull
    public static List<MenuTile> getAllTiles() {
        // Returns all stored tiles sorted ascending by position, so a placeholder at 1000000 comes
        // last.
        return BilletApp.getBoxStore().boxFor(MenuTile.class).query()
            .order(MenuTileProperties.positionProperty)
            .build()
            .find();
    }

    @NonNull
    public static List<MenuTile> getSubscriptionMonitorTiles() {
        // Compares against the enum name without regard to case, so a stored value in any letter
        // case still matches.
        return BilletApp.getBoxStore().boxFor(MenuTile.class).query()
            .equal(MenuTileProperties.actionTypeProperty, TileAction.SUBSCRIPTION_MONITOR.name(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .order(MenuTileProperties.positionProperty)
            .build()
            .find();
    }

    @NonNull
    public static MenuTile createBalanceTile (@NonNull Context ctx) {
        // Builds an unsaved tile with id 0 at position 100; it only shows up in getAllTiles once
        // the caller stores it.
        MenuTile b = new MenuTile();
        b.actionType = TileAction.BALANCE.name();
        b.position = 100;
        b.canColorize = true;
        b.description = ctx.getString(R.string.tile_balance);
        return b;
    }

    /**
     * Stops at the first match instead of loading every tile, and returns false when none exists.
     */
    public static boolean hasSubscriptionMonitor () {
        return BilletApp.getBoxStore().boxFor(MenuTile.class).query()
            .equal(MenuTileProperties.actionTypeProperty, TileAction.SUBSCRIPTION_MONITOR.name(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .findFirst() != null;
    }

    public static Bitmap prepareIcon (@NonNull Bitmap orig, boolean recycle, boolean padd) {
        // Target edge in pixels: 80 dp when padding is requested, otherwise the full 96 dp tile
        // size.
        int s = padd ? BilletUtils.dpToPxInt(BilletApp.getContext(), 80) : BilletUtils.dpToPxInt(BilletApp.getContext(), TILE_BITMAP_SIZE_DP);
        Bitmap act = Bitmap.createScaledBitmap(orig, s, s, true);
        // When recycle is true, the caller must not use orig afterwards, because its pixel memory
        // has been released.
        if (recycle) {
            orig.recycle();
        }
        Bitmap preint = ImageUtils.roundCorners(act, BilletUtils.dpToPxInt(BilletApp.getContext(), IMAGE_CORNER_RADIUS_DP));
        act.recycle();

        if (padd) {
            int bs = BilletUtils.dpToPxInt(BilletApp.getContext(), TILE_BITMAP_SIZE_DP);
            // Offset that centres the icon; at density 2, bs = 192 and s = 160, so ff = 16 px on
            // each side.
            int ff = (bs - s) / 2;
            // A new ARGB_8888 bitmap starts fully transparent, so the border around the centred
            // icon stays see-through.
            Bitmap paddedBitmap = Bitmap.createBitmap(bs, bs, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(paddedBitmap);
            Rect destRect = new Rect(ff, ff, ff + s, ff + s);
            canvas.drawBitmap(preint, null, destRect, null);

            preint.recycle();
            return paddedBitmap;
        }
        return preint;
    }

    public static void saveTile (@NonNull MenuTile mt) {
        if (mt.id > 0) {
            BilletApp.getBoxStore().boxFor(MenuTile.class).remove(mt);
        }
    }

    public static void updatePositions (@NonNull List<MenuTile> tiles) {
        MenuTile pt = null;

        // Numbers the tiles from 1 in list order and remembers the placeholder; if there are
        // several placeholders, only the last one found is moved.
        for (int i = 0; i < tiles.size(); i++) {
            MenuTile t = tiles.get(i);
            t.position = i + 1;
            if (TileAction.ADD_TILE_PLACEHOLDER.name().equals(t.actionType)) {
                pt = t;
            }
        }

        // the placeholder tile always goes last
        if (pt != null) {
            // Example: [A, placeholder, B] becomes A=1, placeholder=1000000, B=3, which leaves a
            // gap at 2.
            pt.position = 1000000;
        }

        // Writes the whole list in one put call, which also assigns ids to any tiles that still
        // have id 0.
        BilletApp.getBoxStore().boxFor(MenuTile.class).put(tiles);
    }

    public static void deleteTile (@NonNull MenuTile t) {
        BilletApp.getBoxStore().boxFor(MenuTile.class).put(t);
    }

    @Nullable
    public Bitmap decodeBitmap () {
        if (bitmap == null) {
            return null;
        }

        // decodeByteArray returns null when the bytes cannot be decoded, so callers get null both
        // when there is no image and when the bytes are unreadable.
        return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public TileAction getTileAction () {
        // valueOf throws for a null actionType and for a name that no constant has; both cases end
        // in the catch and return null.
        try {
            return TileAction.valueOf(actionType);
        } catch (Exception e) {
        //...ignored
        }
        return null;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof MenuTile) {
            // Two unsaved tiles fall back to identity, so distinct new tiles stay unequal;
            // otherwise the ids decide, and a saved tile never equals an unsaved one.
            if (((MenuTile) o).id == 0 && id == 0) {
                return super.equals(o);
            }
            return id == ((MenuTile) o).id;
        }
        return super.equals(o);
    }

    public void setBitmap (@NonNull Bitmap b) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect and decodeBitmap gets back
        // the same pixels.
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        bitmap = stream.toByteArray();
        BilletUtils.closeQuietly(stream);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order of writes here defines the parcel layout that the Parcel constructor reads.
        dest.writeLong(this.id);
        dest.writeInt(this.position);
        dest.writeInt(this.canColorize ? 1 : 0);
        dest.writeString(this.actionType);
        dest.writeLong(this.id1);
        dest.writeLong(this.id2);
        dest.writeLong(this.id3);
        dest.writeLong(this.id4);
        dest.writeString(this.name1);
        dest.writeString(this.name2);
        dest.writeString(this.description);
        dest.writeInt(this.colorText ? 1 : 0);
        dest.writeByteArray(this.bitmap);
        dest.writeString(this.percentDisplay);
    }

    /**
     * Required by Parcelable; rebuilds each tile through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MenuTile> CREATOR = new Parcelable.Creator<MenuTile>() {
        @NonNull
        @Override
        public MenuTile createFromParcel(@NonNull Parcel source) {
            return new MenuTile(source);
        }

        @NonNull
        @Override
        public MenuTile[] newArray(int size) {
            return new MenuTile[size];
        }
    };

    /**
     * Each constant supplies its own isAvailable; enabled decides whether getDisplayNames can list
     * the constant at all, and order decides where it appears.
     */
    public enum TileAction {
        BALANCE(true, 5, R.drawable.ic_tile_balance, R.string.tile_balance, R.string.tile_balance_help) {
            @Override
            public boolean isAvailable() {
                return BilletApp.balanceAvailable;
            }
        },
        TOPUP(true, 6, R.drawable.ic_tile_topup, R.string.tile_topup, R.string.tile_topup_help) {
            @Override
            public boolean isAvailable() {
                int tc = AppSettings.getInstance().getTopupCode();
                // True for top-up codes 1, 3 and 6; code 2 or 4 also needs at least one virtual
                // card, and code 7 needs at least one virtual or bank card; any other code gives
                // false.
                return tc == 1 || (tc == 2 && NfcTagRepository.countVirtualCards() > 0) || tc == 3 || (tc == 4 && NfcTagRepository.countVirtualCards() > 0) || tc == 6 || (tc == 7 && (NfcTagRepository.getVirtualCards().size() + NfcTagRepository.getBankCards().size() > 0));
            }
        },
        NAVIGATE(true, 20, 0, R.string.tile_navigate, R.string.tile_navigate_help) {
            @Override
            public boolean isAvailable() {
                return true;
            }
        },
        SUBSCRIPTION_MONITOR(false, 20, 0, R.string.tile_subscription_monitor, R.string.tile_subscription_monitor_help) {
            @Override
            public boolean isAvailable () {
                return true;
            }
        },
        ADD_TRANSPORT_CARD(true, 1, R.drawable.ic_tile_add_card, R.string.tile_add_transport_card, R.string.tile_add_transport_card_help) {
            @Override
            public boolean isAvailable() {
                return !AppSettings.getInstance().isHideAddTransport();
            }
        },
        ADD_VIRTUAL_CARD(true, 1, R.drawable.ic_tile_add_card, R.string.tile_add_virtual_card, R.string.tile_add_virtual_card_help) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isAddVirtualCardAvailable();
            }
        },
        ADD_BANK_CARD(true, 1, R.drawable.ic_tile_add_card, R.string.tile_add_bank_card, R.string.tile_add_bank_card_help) {
            @Override
            public boolean isAvailable() {
                return !AppSettings.getInstance().isHideAddBank();
            }
        },
        PAY_NFC(true, 2, R.drawable.ic_tile_pay_nfc, R.string.tile_pay_nfc, R.string.tile_pay_nfc_help) {
            @Override
            public boolean isAvailable() {
                AppSettings as = AppSettings.getInstance();
                return NfcUtils.Companion.getInstance().isNfcAvailable()
                    && (as.isAllowNfcPayTransport() || as.isAllowNfcPayVirtual());
            }
        },
        PAY_QR(true, 3, R.drawable.ic_tile_pay_qr, R.string.tile_pay_qr, R.string.tile_pay_qr_help) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().isAllowQrPayTransport() && !AppSettings.getInstance().isHideAddTransport();
            }
        },
        PAY_BY_CODE(true, 4, R.drawable.ic_tile_pay_by_code, R.string.tile_pay_by_code, R.string.tile_pay_by_code_help) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().hasQrPrefixes();
            }
        },
        SCAN_QR_CODE(true, 5, R.drawable.ic_tile_scan_qr_code, R.string.tile_scan_qr_code, R.string.tile_scan_qr_code_help) {
            @Override
            public boolean isAvailable() {
                return AppSettings.getInstance().hasQrPrefixes();
            }
        },
        SHOW_LAST_TRIP(true, 25, R.drawable.ic_tile_last_trip, R.string.tile_show_last_trip, R.string.tile_show_last_trip_help) {
            @Override
            public boolean isAvailable() {
                return true;
            }
        },
        /**
         * Never listed: it is disabled, it sorts after everything with Integer.MAX_VALUE, and
         * isAvailable returns false.
         */
        ADD_TILE_PLACEHOLDER(false, Integer.MAX_VALUE, R.drawable.ic_tile_placeholder, R.string.tile_placeholder, R.string.tile_placeholder) {
            @Override
            public boolean isAvailable() {
                return false;
            }
        };

        public final boolean enabled;
        public final int     order;
        public final int     iconRes;
        public final int     helpRes;
        public final int     displayNameRes;

        /**
         * The arguments put displayNameRes before helpRes, the reverse of the field order, so new
         * constants must follow this parameter order.
         */
        TileAction (boolean enabled, int order, int iconRes, int displayNameRes, int helpRes) {
            this.enabled = enabled;
            this.iconRes = iconRes;
            this.order = order;
            this.displayNameRes = displayNameRes;
            this.helpRes = helpRes;
        }

        @NonNull
        public static List<String> getDisplayNames(@NonNull Context ctx, boolean all) {
            List<NonNullPair<Integer, String>> names = new ArrayList<>();
            for (TileAction e : values()) {
                if (!e.enabled) {
                    continue;
                }
                if (all || e.isAvailable()) {
                    names.add(NonNullPair.of(e.order, ctx.getString(e.displayNameRes)));
                }
            }
            names.sort(Comparator.comparing(nonNullPair -> nonNullPair.first));

            List<String> out = new ArrayList<>();
            for (NonNullPair<Integer, String> e : names) {
                out.add(e.second);
            }
            return out;
        }

        @Nullable
        public static TileAction fromDisplayName (@NonNull Context ctx, @NonNull String displayName) {
            for (TileAction e : values()) {
                if (displayName.equals(ctx.getString(e.displayNameRes))) {
                    return e;
                }
            }
            return null;
        }

        public abstract boolean isAvailable ();
    }
}
