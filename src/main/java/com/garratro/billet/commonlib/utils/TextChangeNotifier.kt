/*
 * Attaches a TextWatcher to the given EditText in the constructor and passes the whole text, as a
 * String, to listen after every change.
 */
package com.garratro.billet.commonlib.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextChangeNotifier(view: EditText, private val listen: (String) -> Unit) {

    init {
        view.addTextChangedListener(ListenerWatcher())
    }

    private inner class ListenerWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string.
            val res = s?.toString() ?: ""

            listen(res)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }
}
