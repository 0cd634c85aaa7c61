/*
 * Styles a header layout once, at construction, and keeps nothing afterwards. It finds the label,
 * back button, root container and four colour bars by id in the binding's root. It then sets the
 * label text, applies the app's header colours and attaches the back click listener.
 */
package com.garratro.billet.clientv2.control

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.control.BackButton
import com.garratro.billet.commonlib.model.settings.AppSettings

class HeaderBinder(binding: ViewBinding, headerText: String, listenerBack: View.OnClickListener) {

    init {
        val headerLabel: TextView = binding.root.findViewById(R.id.text_header_id)
        val backButton: BackButton = binding.root.findViewById(R.id.back_button)
        val clRoot: View = binding.root.findViewById(R.id.cl_root_id)
        val view1: View = binding.root.findViewById(R.id.color_view_bar_1)
        val view2: View = binding.root.findViewById(R.id.color_view_bar_2)
        val view3: View = binding.root.findViewById(R.id.color_view_bar_3)
        val view4: View = binding.root.findViewById(R.id.color_view_bar_4)
        headerLabel.text = headerText


        // The pair's first colour goes to the text and back icon, the second to the background;
        // with no pair the layout keeps its own colours.
        val headerColors = AppSettings.getInstance().headerColorPair
        if (headerColors != null) {
            clRoot.setBackgroundColor(headerColors.second)
            headerLabel.setTextColor(headerColors.first)
            backButton.setColor(headerColors.first)
        }
        // Indexes 0 to 3 are read without a size check, so this list needs at least four entries.
        val colorList: List<Int> = AppSettings.getInstance().getHeaderColors()

        view1.setBackgroundColor(colorList[0])
        view2.setBackgroundColor(colorList[1])
        view3.setBackgroundColor(colorList[2])
        view4.setBackgroundColor(colorList[3])

        backButton.setOnClickListener(listenerBack)
    }
}
