/*
 * Lets the user build or edit a menu tile from a description, an icon and type-specific content,
 * then hands the finished tile to a host Listener. newInstance puts the tile in the arguments and
 * onCreate reads it back. onCreateView then wires a preview holder, a text watcher that copies the
 * description into both the preview and the tile, and a spinner whose selection swaps the content
 * view through a collapse-then-expand height animation. The crop result and taps on the bundled
 * gallery both end in onSymbolReady, which stores the bitmap on the tile. onSaveClick checks the
 * tile before it calls onTileCreated.
 */
package com.garratro.billet.clientv2.tiles

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogBinding2
import com.garratro.billet.clientv2.tiles.tiles.MenuTileViewHolder
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.help.TutorialOverlay
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import java.util.Locale

/**
 * The host must implement Listener, either the activity or the parent fragment, and onAttach must
 * resolve it before onCreateView reads listener.tileTheme.
 */
class TileCreateDialog : DialogFragment(), ImageCropDialog.ImageCropListener,
    DialogInputSymbol.FromDialogInputSymbol, TutorialOverlay.TutorialListener, HelpDialog.HelpDialogListener {

    private lateinit var binding: DialogBinding2
    private lateinit var holder: MenuTileViewHolder
    private var contentView: BaseTile? = null
    private lateinit var listener: Listener
    /**
     * Starts empty and is replaced in onCreate when an argument tile exists. Every handler below
     * changes this one object in place, and that same instance is handed to onTileCreated.
     */
    private var tile: MenuTile =
        MenuTile()

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. The picker delivers a null uri when nothing was chosen.
     */
    private val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            onImagePicked(
                uri
            )
        }

    private val iconPickClickListener: View.OnClickListener = View.OnClickListener { view ->
        onIconPickClick(
            view
        )
    }

    private val saveClickListener: View.OnClickListener = View.OnClickListener { view -> onSaveClick(view) }

    private val typeSelectListener: LabeledSpinner.SelectListener<String?> =
        LabeledSpinner.SelectListener { s: String? -> onTypeSelected(s) }

    /**
     * Returns 0 when the fragment is detached. Otherwise it returns the accent color if the
     * SecureSettings feature is on and the text color if it is off.
     */
    private fun getIconColor(): Int {
        if (context == null) return 0

        return if (SecureSettings.isFeatureEnabled(requireContext()))
            AppSettings.getInstance().getAccentColor()
        else
            AppSettings.getInstance().getTextColor()
    }

    private fun onImagePicked(uri: Uri?) {
        if (uri != null) {
            ImageCropDialog.start(
                getChildFragmentManager(),
                uri
            )
        }
    }

    /**
     * The checks run in order: description, then icon, then content completeness. The first
     * failure writes its own message and returns, so only one problem is reported at a time.
     */
    private fun onSaveClick(view: View?) {
        if (TextUtils.isEmpty(tile.description)) {
            binding!!.messageBar.setText(R.string.msg_tile_create_empty_description)
            binding!!.commonText.requestFocus()
            binding!!.commonText.applyErrorColors()
            return
        }

        if (tile.bitmap == null) {
            binding!!.messageBar.setText(R.string.msg_tile_create_empty_icon)
            return
        }

        if (contentView == null || !contentView!!.isComplete()) {
            binding!!.messageBar.setText(R.string.msg_tile_create_empty_content)
            return
        }

        // The dialog is dismissed before the tile is flagged and reported. The listener gets the
        // live tile, not a copy.
        dismiss()
        tile.fromUser = true
        listener.onTileCreated(tile)
    }

    /**
     * The argument is a spinner display name. A name that fromDisplayName cannot map ends the
     * method without changing anything.
     */
    private fun onTypeSelected(s: String?) {
        if (TextUtils.isEmpty(s)) return

        val context: Context = requireContext()
        val newType = MenuTile.TileAction.fromDisplayName(context, s!!) ?: return
        binding!!.titleLabel.setText(getString(newType.helpRes))
        val size = binding!!.frame.height
        // Runs after an animation that may end once the fragment has detached, so it applies the
        // type only while a context is still present.
        val switchContentTask = Runnable { if (this.context != null) this.applyType(newType) }

        // If the frame is 240 px tall, its height animates from 240 to 0 over 300 ms and the new
        // content is swapped in only when the animation ends. If the frame has not been laid out
        // yet (height 0), the content is swapped at once.
        if (size > 0) {
            val
                animator = ValueAnimator.ofInt(size, 0)
            animator.setDuration(300)
            animator.setInterpolator(LinearInterpolator())
            animator.addUpdateListener { animation: ValueAnimator -> this.onCollapseUpdate(animation) }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    BilletUtils.runOnMainThread(switchContentTask)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animator.start()
        } else {
            switchContentTask.run()
        }
    }

    /**
     * Replaces the content view for the new type. It then measures the frame at its current width
     * (EXACTLY) with an unconstrained height to learn the natural height of the new content.
     */
    private fun applyType(newType: MenuTile.TileAction) {
        tile.actionType = newType.name
        contentView =
            BaseTile.Companion.create(tile, listener.tileTheme)
        binding!!.frame.removeAllViews()
        binding!!.frame.addView(contentView!!.createView(requireContext()))
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(binding!!.frame.width, View.MeasureSpec.EXACTLY)
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding!!.frame.measure(widthSpec, heightSpec)
        val size = binding!!.frame.measuredHeight
        // When the measured height is 0, no expand animation runs and only a layout pass is
        // requested.
        if (size == 0) {
            binding!!.frame.requestLayout()
        } else {
            BilletUtils.runOnMainThread(Runnable { expandContent(size) })
        }
    }

    /**
     * Animates from 0 to the measured height over 300 ms. The last frame leaves layout params at
     * that fixed pixel height rather than a wrap value.
     */
    private fun expandContent(size: Int) {
        val animator = ValueAnimator.ofInt(0, size)
        animator.setDuration(300)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { animation: ValueAnimator -> this.onExpandUpdate(animation) }
        animator.start()
    }

    /**
     * Writes each animated value straight into the frame's layout height and requests layout so
     * the change shows on the next frame.
     */
    private fun onExpandUpdate(animation: ValueAnimator) {
        val layout = binding!!.frame.getLayoutParams()
        layout.height = animation.getAnimatedValue() as Int
        binding!!.frame.requestLayout()
    }

    /**
     * Has the same body as onExpandUpdate. It is used while collapsing from the current height
     * down to 0.
     */
    private fun onCollapseUpdate(animation: ValueAnimator) {
        val layout = binding!!.frame.getLayoutParams()
        layout.height = animation.getAnimatedValue() as Int
        binding!!.frame.requestLayout()
    }

    /**
     * Opens the symbol input dialog as a child fragment and passes it 96 dp converted to pixels.
     */
    private fun onIconPickClick(view: View?) {
        DialogInputSymbol.Companion.newInstance(
            BilletUtils.dpToPxInt(
                BilletApp.getContext(),
                96
            )
        )
            .show(
                this.getChildFragmentManager(),
                DialogInputSymbol::class.java.getSimpleName()
            )
    }

    private fun launchImagePicker(view: View?) {
        imagePickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Checks the activity first and the parent fragment second. If neither implements Listener,
     * attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener)
            this.listener = context
        else if (this.getParentFragment() is Listener)
            this.listener = this.getParentFragment() as Listener
        else
            throw RuntimeException(
                TileCreateDialog::class.java.getSimpleName() +
                        " can be attached only to " +
                        Listener::class.java.getSimpleName() +
                        " implementation."
            )
    }

    override fun onRequestDismiss() {}

    /**
     * The dialog style must be set in onCreate, before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_App_DarkDialog)

        val savedState = getArguments()
        var temp: MenuTile? = null
        if (savedState != null) {
            // From API 33 the typed getParcelable overload is used. Older versions use the untyped
            // call with a safe cast, so a value of the wrong type becomes null and the default
            // tile is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                temp = savedState.getParcelable<MenuTile?>(
                    TILE_ARG_KEY,
                    MenuTile::class.java
                )
            } else {
                temp =
                    savedState.getParcelable<Parcelable?>(TILE_ARG_KEY) as? MenuTile?
            }

            if (temp != null)
                tile = temp

            // Only tiles that come through arguments get this default action type. The fragment's
            // own default tile keeps whatever MenuTile() gives it.
            if (TextUtils.isEmpty(tile.actionType))
                tile.actionType = "ADD_TRANSPORT_CARD"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBinding2.inflate(inflater)

        // An id of 0 marks a new tile and gets the plain title. Any other id shows the existing
        // description in the header.
        val id = tile.id
        if (id == 0L)
            binding!!.header.setText(R.string.tile_title_new)
        else
            binding!!.header.setText(getString(R.string.tile_title, tile.description))

        holder = MenuTileViewHolder(binding!!.included, AppSettings.getInstance().getTextColor())

        // A tile that has no bitmap gets the bundled default icon for the preview only; the tile's
        // bitmap stays null, so saving still requires a chosen icon.
        if (tile.bitmap != null) {
            holder.binding.image.setImageBitmap(tile.decodeBitmap())
        }
        else {
            holder.binding.image.setImageBitmap(
                MenuTile.prepareIcon(
                    BitmapFactory.decodeResource(getResources(), R.drawable.fin_button_icon),
                    true, true
                )
            )
            // Flags the tile as tintable so the preview shows the default icon in the icon color.
            tile.canColorize = true
        }

        if (tile.canColorize)
            holder.binding.image.setColorFilter(getIconColor())

        binding!!.commonText.getEditText().addTextChangedListener(TileTextWatcher())
        binding!!.commonText.setText(if (tile.description == null) "" else tile.description)
        binding!!.icon.setOnClickListener { view: View? ->
            this.launchImagePicker(view)
        }

        // The symbol picker button is offered only from API 30 (R); on earlier versions it is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding!!.icon1.setOnClickListener(iconPickClickListener)
        } else {
            binding!!.icon1.setVisibility(View.GONE)
        }

        binding!!.lightButton.setOnClickListener(saveClickListener)
        binding!!.accentButton.setOnClickListener { view: View? ->
            this.onCancelClick(
                view
            )
        }

        // valueOf needs actionType to name a TileAction constant exactly, otherwise it throws
        // IllegalArgumentException.
        val action = MenuTile.TileAction.valueOf(tile.actionType)
        binding!!.titleLabel.setText(getString(action.helpRes))
        contentView =
            BaseTile.Companion.create(tile, listener.tileTheme)
        binding!!.frame.addView(contentView!!.createView(requireContext()))
        binding!!.spinner.setItems(MenuTile.TileAction.getDisplayNames(requireContext(), false))
        binding!!.spinner.setOnSelectListener(typeSelectListener)
        binding!!.spinner.selectItem(getString(action.displayNameRes))

        // The icon gallery is built 300 ms later, off the path that creates the view.
        BilletUtils.postDelayed(300L, Runnable { this.onDelayedLoad() })

        return binding!!.getRoot()
    }

    private fun onDelayedLoad() {
        loadIconGallery()
    }

    /**
     * Tries asset names 01 to 16 in turn. For example, i = 3 formats to "03" and loads
     * tile_icons/03.png. Assets that fail to load are skipped, and the label and scroll area
     * appear only if at least one icon was added.
     */
    private fun loadIconGallery() {
        if (this.getContext() == null) return

        var added = 0

        var i = 1
        while (i < 17) {
            val code = String.format(Locale.getDefault(), "%02d", i)
            val bitmap =
                ImageUtils.loadAssetBitmap(requireContext(), "tile_icons/$code.png")

            if (bitmap != null) {
                added++
                val parent = binding!!.secondLayout
                val image = ImageView(requireContext())
                val params = LinearLayout.LayoutParams(dpToPxInt(64), dpToPxInt(64))
                image.setLayoutParams(params)
                val padding = dpToPxInt(8)
                image.setPadding(padding, padding, padding, padding)
                image.setImageBitmap(bitmap)
                image.setScaleType(ImageView.ScaleType.FIT_CENTER)
                image.setOnClickListener { view: View? ->
                    this.onIconSelected(
                        bitmap,
                        view
                    )
                }
                parent.addView(image)
            }
            i++
        }

        if (added > 0) {
            binding!!.messageLabel.setVisibility(View.VISIBLE)
            binding!!.scrollView.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Gallery icons are prepared with both prepareIcon flags false. Unlike the cropped path, this
     * path also marks the tile as fromUser.
     */
    private fun onIconSelected(selectedBitmap: Bitmap, view: View?) {
        val cropped = MenuTile.prepareIcon(selectedBitmap, false, false)
        onSymbolReady(cropped)
        tile.canColorize = false
        tile.fromUser = true
    }

    /**
     * Shows the icon in the preview and stores it on the tile. It also removes any tint, because a
     * chosen icon keeps its own colors.
     */
    override fun onSymbolReady(bitmap: Bitmap) {
        holder.binding.image.setImageBitmap(bitmap)
        holder.binding.image.setScaleType(ImageView.ScaleType.FIT_CENTER)
        tile.setBitmap(bitmap)
        tile.canColorize = false
        holder.binding.image.clearColorFilter()
    }

    /**
     * A null crop leaves the tile's current icon unchanged and only shows a message.
     */
    override fun onImageResult(cropped: Bitmap?) {
        if (cropped == null) {
            binding!!.messageBar.setText("Cannot read selected image, choose another one")
        } else {
            onSymbolReady(MenuTile.prepareIcon(cropped, true, false))
        }
    }

    /**
     * The save button stays disabled between onStarted and onStopped. The lifecycle check skips
     * the update when the fragment is not at least STARTED.
     */
    override fun onStarted() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            binding!!.lightButton.setEnabled(false)
    }

    override fun onStopped() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            binding!!.lightButton.setEnabled(true)
    }

    /**
     * tileTheme is passed to BaseTile.create every time a content view is built.
     */
    interface Listener {
        fun onTileCreated(tile: MenuTile)

        val tileTheme: ListenerFragmentMain
    }

    private inner class TileTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Each edit updates the preview caption and the tile description, which onSaveClick then
         * checks for emptiness.
         */
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            holder.binding.text1.setText(text)
            tile.description = text
        }
    }

    companion object {
        private const val TILE_ARG_KEY = "ARG_TILE"

        /**
         * Stores the tile as a Parcelable under TILE_ARG_KEY, so onCreate can read it back from
         * the arguments.
         */
        fun newInstance(tile: MenuTile): TileCreateDialog {
            val bundle = Bundle()
            bundle.putParcelable(TILE_ARG_KEY, tile)
            val dialog = TileCreateDialog()
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
