/*
 * Dialog that shows a zoomable seating map parsed from JSON arguments and lets the user pick one
 * selectable sector. After every tap the map bitmap is redrawn from the sector polygons with the
 * chosen sector highlighted, and the fields below show its name and price. Continue reports the
 * sector's name and price to the SectorSelectionListener found in onAttach, then closes the
 * dialog. The map is read only from the arguments, so instances should come from newInstance.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.garratro.billet.commonlib.utils.ImageUtils;
import com.google.gson.Gson;

import dagger.hilt.android.EntryPointAccessors;
import app.di.AppComponentEntryPoint;

import java.util.Random;

public class SectorMapFragment extends AppCompatDialogFragment {

    private static final String ARG_JSON = "argJson";
    private static final String ARG_BANNER = "argBanner";

    public interface SectorSelectionListener {
        void onSectorChosen(String name, double price);
    }

    private MessageBar errorBar;
    private MessageBar infoBar;
    private ImageViewTouch mapView;
    private LabeledTextView selectedSectorView;
    private LabeledTextView priceView;
    private SectorSelectionListener listener;
    
    private String banner;
    private DemoSectors sectors;
    /**
     * Id of the chosen sector; 0 means no selection, both at start and after the chosen sector is
     * tapped again.
     */
    private long selectedSectorId = 0;

    private final Gson gson = new Gson();

    public SectorMapFragment() {
    }

    /**
     * The type "bitmap" draws over an asset image; any other type, including null, draws on a
     * blank white canvas.
     */
    private Bitmap buildMapBitmap() {
        if ("bitmap".equals(sectors.type)) {
            return buildBitmapMap();
        } else {
            return buildDrawnMap();
        }
    }

    private Bitmap buildBitmapMap() {
        Bitmap original = ImageUtils.loadAssetBitmap(mapView.getContext(), sectors.bitmap);
        // Canvas needs a mutable bitmap, so the asset is copied in ARGB_8888 and the original is
        // recycled once copied.
        Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);
        original.recycle();

        Canvas canvas = new Canvas(bitmap);
        int accentColor = AppSettings.getInstance().getAccentColor();
        // The accent color at alpha 51 (about 20%) for unselected sectors and 128 (about 50%) for
        // the selected one, so the image under them stays visible.
        int defaultColor = Color.argb(51, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        int selectedColor = Color.argb(128, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));

        for (DemoSectors.Sector sector : sectors.sectors) {

            Paint paint = new Paint();
            paint.setColor(sector.id == selectedSectorId ? selectedColor : defaultColor);
            paint.setStyle(Paint.Style.FILL);

            Path path = new Path();
            // The first point starts the path and each later point adds an edge; every sector
            // needs at least one point because index 0 is always read.
            for (int i = 0; i < sector.points.size(); ++i) {
                if (i == 0) {
                    path.moveTo(sector.points.get(0).x, sector.points.get(0).y);
                } else {
                    path.lineTo(sector.points.get(i).x, sector.points.get(i).y);
                }
            }

            path.lineTo(sector.points.get(0).x, sector.points.get(0).y);
            canvas.drawPath(path, paint);
        }

        return bitmap;
    }

    private Bitmap buildDrawnMap() {
        // The canvas size comes from sectors.size, in the same coordinates as the sector points
        // and the tap positions.
        Bitmap bitmap = Bitmap.createBitmap(sectors.size.x, sectors.size.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        for (DemoSectors.Sector sector : sectors.sectors) {

            Paint paint = new Paint();
            // Color.parseColor throws for a color string it cannot parse, so each sector's color
            // must be valid even when it is drawn as selected.
            paint.setColor(sector.id == selectedSectorId
                    ? AppSettings.getInstance().getAccentColor()
                    : Color.parseColor(sector.color));
            paint.setStyle(Paint.Style.FILL);

            Path path = new Path();
            for (int i = 0; i < sector.points.size(); ++i) {
                if (i == 0) {
                    path.moveTo(sector.points.get(0).x, sector.points.get(0).y);
                } else {
                    path.lineTo(sector.points.get(i).x, sector.points.get(i).y);
                }
            }

            path.lineTo(sector.points.get(0).x, sector.points.get(0).y);
            canvas.drawPath(path, paint);
        }

        return bitmap;
    }

    /**
     * Both fields are reset to the prompt first, so when no sector matches, including id 0, the
     * prompt stays.
     */
    private void updateSelectionInfo() {
        selectedSectorView.setLabel("");
        selectedSectorView.setText("");

        priceView.setLabel("");
        priceView.setText("Tap a sector on the scheme above...");

        for (DemoSectors.Sector sector : sectors.sectors) {
            if (sector.id == selectedSectorId) {
                selectedSectorView.setLabel("Selected sector");
                selectedSectorView.setText(sector.name);

                priceView.setLabel("Selected price for 1 ticket");
                CurrencyUnit currencyUnit = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo();
                // The price is base plus surcharge and the VAT part is 9% of that sum; base 100
                // and surcharge 30 give 130 and 11.7, each formatted with the currency's fraction
                // digits and code.
                String price = FormatHelper.formatAmountWithCurrency(sectors.basePrice + sector.priceChange, currencyUnit.getFractionDigits(), currencyUnit.getCode());
                String vat = FormatHelper.formatAmountWithCurrency((sectors.basePrice + sector.priceChange) * 0.09, currencyUnit.getFractionDigits(), currencyUnit.getCode());
                priceView.setText(price + ", incl. VAT " + vat);

                break;
            }
        }
    }

    private void showError(String message) {
        if (errorBar != null) {
            errorBar.setText(message);
        }
    }

    private void onContinueClicked(View view) {
        // Does nothing while the fragment is detached or has no listener.
        if (getContext() == null) {
            return;
        }

        if(listener == null) {
            return;
        }

        for (DemoSectors.Sector sector : sectors.sectors) {
            if (sector.id == selectedSectorId) {

                // Reports the same base-plus-surcharge sum shown in priceView, then closes the
                // dialog.
                listener.onSectorChosen(sector.name, sectors.basePrice + sector.priceChange);
                dismiss();

                return;
            }
        }

        // Reached only when no sector has the id in selectedSectorId, i.e. nothing is chosen.
        showError("Please select a sector before continue");
    }

    private final View.OnClickListener continueClickListener = this::onContinueClicked;

    private void openDiscountVideo() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=PNNeaeYJYME")));
    }

    private void openBeerVideo() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=WJ7bY1GauqU")));
    }

    /**
     * Non-selectable sectors are skipped and the first sector containing the point wins; tapping
     * it toggles between choosing it and clearing the choice.
     */
    private void onSectorTapped(MotionEvent e, int x, int y) {
        for (DemoSectors.Sector sector : sectors.sectors) {
            if (!sector.selectable) {
                continue;
            }

            if (sector.isInside(x, y)) {
                if (sector.id == selectedSectorId) {
                    selectedSectorId = 0;
                } else {
                    selectedSectorId = sector.id;
                }

                updateSelectionInfo();
                // Passing the current display matrix keeps the zoom and pan when the redrawn
                // bitmap replaces the old one.
                Matrix displayMatrix = mapView.getDisplayMatrix();
                mapView.setImageBitmap(buildMapBitmap(), displayMatrix, -1, -1);

                // On bitmap maps two particular sector ids also show a sticky message whose action
                // opens a video; other selections leave infoBar as it was.
                if ("bitmap".equals(sectors.type)) {
                    if (selectedSectorId == 12) {
                        infoBar.showSticky("Get 20% of discount on the online store by purchasing on this locality.", this::openDiscountVideo);
                    } else if (selectedSectorId == 8) {
                        infoBar.showSticky("Claim a free beer with any food purchase when you buy a seat at this location", this::openBeerVideo);
                    }
                }

                return;
            }
        }
    }

    private final ImageViewTouch.OnSingleTapListener sectorTapListener = this::onSectorTapped;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void setupMapView() {
        // Double tap and quick scale are off while pinch zoom stays on, so single taps reach the
        // sector tap listener.
        mapView.setDoubleTapEnabled(false);
        mapView.setScaleEnabled(true);
        mapView.setQuickScaleEnabled(false);
        mapView.setSingleTapListener(sectorTapListener);

        mapView.setImageBitmap(buildMapBitmap());
        updateSelectionInfo();
    }

    public static SectorMapFragment newInstance(@NonNull String json, @Nullable String banner) {
        SectorMapFragment fragment = new SectorMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        args.putString(ARG_BANNER, banner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is checked first, then the parent fragment; if neither implements the
        // listener, attaching fails with an exception.
        if (context instanceof SectorSelectionListener) {
            listener = ((SectorSelectionListener) context);
        } else if (getParentFragment() instanceof  SectorSelectionListener){
            listener = (SectorSelectionListener) getParentFragment();
        } else {
            throw new RuntimeException(this.getClass().getSimpleName() + " can be attached only to " + SectorSelectionListener.class.getSimpleName() + " implementation.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
        if(getArguments() != null) {
            banner = getArguments().getString(ARG_BANNER);
            // Sectors are set only when arguments exist; without them sectors stays null.
            sectors = gson.fromJson(getArguments().getString(ARG_JSON), DemoSectors.class);
            // Demo data: give every sector a random surcharge
            Random random = new Random();
            for(DemoSectors.Sector sector : sectors.sectors) {
                // nextInt(10) × 10 gives 0 to 90 in steps of 10; a draw of 4 gives 40.
                sector.priceChange = random.nextInt(10) * 10;
            }
        }

        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.view_event_map, container, false);
        errorBar = rootView.findViewById(R.id.err_bar);
        infoBar = rootView.findViewById(R.id.info_bar);
        infoBar.setBackgroundColor(AppSettings.getInstance().getAccentColor());

        mapView = rootView.findViewById(R.id.map_view);
        selectedSectorView = rootView.findViewById(R.id.selected_sector);
        priceView = rootView.findViewById(R.id.price);

        TextView bannerView = rootView.findViewById(R.id.banner);
        bannerView.setText(banner);

        rootView.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClicked);
        rootView.findViewById(R.id.continue_btn).setOnClickListener(continueClickListener);

        // The map bitmap and selection text are filled in by setupMapView, posted to run 100 ms
        // after the view is created.
        rootView.postDelayed(this::setupMapView, 100);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so Continue does nothing afterwards.
        listener = null;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

}
