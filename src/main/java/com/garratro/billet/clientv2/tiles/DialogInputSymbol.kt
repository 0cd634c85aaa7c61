/*
 * Shows a dialog where the user types one emoji and draws it as a red outlined glyph on a square
 * bitmap, which goes back to the host through FromDialogInputSymbol. The edge length travels in
 * the arguments from newInstance and is read in onCreate. The listener is resolved in onAttach.
 * While the user types, EmojiSpanTextWatcher trims the field down to a single emoji.
 * generateSymbol then draws that text, dismisses the dialog and hands the bitmap to the listener.
 */
package com.garratro.billet.clientv2.tiles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogInputBinding2
import com.garratro.billet.commonlib.utils.BilletUtils

class DialogInputSymbol : DialogFragment() {

    /**
     * The host implements this callback. It receives the finished bitmap, which is called after
     * the dialog has already been dismissed.
     */
    interface FromDialogInputSymbol {
        fun onSymbolReady(symbol: Bitmap)
    }

    companion object {
        /**
         * The size is stored in the arguments bundle so it is restored together with the fragment.
         * onCreate copies it into symbolSize.
         */
        fun newInstance(size: Int): DialogInputSymbol {
            val fragment = DialogInputSymbol()
            val args = Bundle()
            args.putInt(ARG_SIZE, size)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SIZE = "argSize"
    }

    private lateinit var binding: DialogInputBinding2
    /**
     * Edge length of the square bitmap in pixels. It stays 0 until onCreate reads the argument.
     */
    private var symbolSize: Int = 0
    /**
     * Assigned in onAttach, before any view or button exists.
     */
    private lateinit var mListener: FromDialogInputSymbol

    private val clearClickListener = View.OnClickListener { view ->
        generateSymbol(view)
    }

    /**
     * If the field is empty, this only shows a hint in the message bar and keeps the dialog open.
     * If the fragment has no context, it returns without doing anything.
     */
    private fun generateSymbol(view: View) {
        val context = context ?: return
        val s = binding.inputField.text.toString()
        if (s.isEmpty()) {
            binding.messageBar.setText("Enter symbol")
            return
        }
        val image = Bitmap.createBitmap(symbolSize, symbolSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(image)
        val paint = Paint()
        paint.color = Color.RED
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        // Making the text 20 px smaller than the bitmap edge leaves a margin around the glyph.
        val baseTextSize = (symbolSize - 20).toFloat()
        paint.textSize = baseTextSize
        paint.typeface = Typeface.DEFAULT
        paint.strokeWidth = BilletUtils.dpToPxInt(context, 1).toFloat()
        // With STROKE style and a 1 dp stroke width, the glyph is drawn as a red outline rather
        // than filled.
        paint.style = Paint.Style.STROKE
        val tb = Rect()
        // The bounds are measured at baseTextSize, and the size is then scaled linearly. For
        // example, with symbolSize 120 the base is 100. If the bounds are 80 wide and 50 high, the
        // size becomes 100*100/80 = 125, so the wider side grows to about 100 px.
        paint.getTextBounds(s, 0, s.length, tb)
        // Scale the text so that its larger bound fits the bitmap
        paint.textSize = baseTextSize * (baseTextSize / maxOf(tb.height(), tb.width()))
        val textHeight: Float = paint.descent() - paint.ascent()
        // The baseline is center + (descent - ascent)/2 - descent, which centers the
        // ascent-to-descent box. For example, with center 60, ascent -90 and descent 30, the
        // baseline is at 90.
        canvas.drawText(s, image.width / 2f, image.height / 2f + textHeight / 2 - paint.descent(), paint)
        dismiss()
        mListener.onSymbolReady(image)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The host activity is preferred. Otherwise the parent fragment is used. If neither implements
     * the interface, including when there is no parent, an exception is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener =
            if (context is FromDialogInputSymbol) context
            else parentFragment.let {
                if (it is FromDialogInputSymbol) it
                else
                    throw RuntimeException(
                        "${DialogInputSymbol::class.java.simpleName} can be " +
                                "attached only to ${FromDialogInputSymbol::class.java.simpleName} " +
                                "implementation."
                    )
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called here in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme)
        arguments?.let {
            symbolSize = it.getInt(ARG_SIZE)
        }
        // Initializing EmojiCompat before the view exists ensures EmojiCompat.get() in the watcher
        // finds an instance.
        EmojiCompat.init(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBinding2.inflate(inflater)
        binding.inputField.addTextChangedListener(EmojiSpanTextWatcher())
        binding.cancelButton.setOnClickListener(clearClickListener)
        binding.confirmButton.setOnClickListener {
            onCancelClick(it)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        BilletUtils.hideKeyboard(binding.inputField)
    }

    override fun onResume() {
        super.onResume()
        // Posting the call lets the focus and keyboard request run after the current pass, not
        // during onResume.
        binding.inputField.post { focusInput() }
    }

    private fun focusInput() {
        binding.inputField.requestFocus()
        val keyboard = binding.inputField.context.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Leaves only one emoji (or the trailing surrogate characters) in the field.
     */
    private inner class EmojiSpanTextWatcher : TextWatcher {
        /**
         * Set before each replace(), because replace fires afterTextChanged again. The nested call
         * then returns at once and clears the flag.
         */
        private var ignoreNextChange = false
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        @SuppressLint("CheckResult")
        override fun afterTextChanged(editable: Editable) {
            if (ignoreNextChange) {
                ignoreNextChange = false
                return
            }
            if (editable.isEmpty()) return
            // Wraps every emoji in an EmojiSpan directly on the editable, with no count limit and
            // including emojis the system font can already draw. The return value is not used
            // because the spans are read back from the editable.
            EmojiCompat.get().process(editable, 0, editable.length, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_ALL)
            val spans = editable.getSpans(0, editable.length, EmojiSpan::class.java)
            var lastEnd = 0
            var lastSpan: EmojiSpan? = null
            // Does not rely on span order. It picks the span with the greatest start and tracks
            // the greatest end.
            for (span in spans) {
                if (lastSpan == null || editable.getSpanStart(lastSpan) < editable.getSpanStart(span)) {
                    lastSpan = span
                }
                if (editable.getSpanEnd(span) > lastEnd) {
                    lastEnd = editable.getSpanEnd(span)
                }
            }
            // If the text after the last emoji holds surrogate characters that were not wrapped,
            // the field keeps only those characters.
            if (lastEnd < editable.length) {
                val messyChars = editable.toString().substring(lastEnd, editable.length)
                val messyStr = StringBuilder()
                for (c in messyChars.toCharArray()) {
                    if (Character.isSurrogate(c)) {
                        messyStr.append(c)
                    }
                }
                if (messyStr.toString().isNotEmpty()) {
                    ignoreNextChange = true
                    editable.replace(0, editable.length, messyStr.toString())
                    return
                }
            }
            ignoreNextChange = true
            // Otherwise the field becomes exactly the last emoji. For example, "a😀b" becomes "😀",
            // and "ab" becomes "".
            if (lastSpan == null) {
                editable.replace(0, editable.length, "")
            } else {
                val emoji = editable
                    .subSequence(editable.getSpanStart(lastSpan), editable.getSpanEnd(lastSpan)).toString()
                editable.replace(0, editable.length, emoji)
            }
        }
    }

}
