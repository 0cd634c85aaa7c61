/*
 * Displays one FAQ entry as an expandable card, with the question as the title and the answer as
 * the subtitle. init styles the frame, the answer block and the icons once per holder, using the
 * configured primary colour. bind sets icon visibility, alpha and answer height straight from the
 * item's collapsed flag, with no animation. A click on the frame expands or collapses the answer,
 * animates the icons, and then flips the flag on the FaqListItem it shares with the adapter.
 * Because the flag is stored on the shared item, a later rebind shows the same state.
 */
package com.garratro.billet.clientv2.faq

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ExpandableCardBinding
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import com.garratro.billet.commonlib.utils.setVisibilityAnimated

class HolderFaqItem(
    private val binding: ExpandableCardBinding,
    config: AppSettings
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bind is called, so a click before that takes the collapse branch and flips
     * no flag.
     */
    private var item: FaqListItem? = null

    companion object {
        /**
         * Passed to setCornerRadiusDp, so the value is in dp rather than pixels.
         */
        private const val CORNER_RADIUS_DP = 8
    }

    /**
     * Инициализирует вью держатель, задаёт параметры границ и скруглений.
     */
    init {
        with(binding) {
            // The same line colour is used for the frame border and the answer block's drawable.
            val clr = getColor(root.context, R.color.line_dark)
            shadowedFrame.setBorderColor(clr)
            shadowedFrame.setOnClickListener { handleClick(it) }
            shadowedFrame.setCornerRadiusDp(CORNER_RADIUS_DP)
            shadowedFrame.setBackgroundColor(config.primaryColor)
            expandableLayout.background = DrawableUtils.createStrokedDrawable(
                root.context,
                clr,
                strokeWidthDp = 0
            )
            rightIcon.setColorFilter(config.primaryColor)
            leftIcon.setColorFilter(config.primaryColor)
        }
    }

    /**
     * Отрабатывает клик по элементу списка, инициируя разворот/сворачивание ответа.
     *
     * @param view нажатая вьюха
     */
    private fun handleClick(view: View) {
        toggleExpanded()
    }

    /**
     * Переключает состояние раскрытия и плавно меняет видимость иконок.
     */
    private fun toggleExpanded() {
        // The flag is read before it is flipped, so a collapsed item is expanded here.
        if (item?.collapsed == true) {
            binding.expandableLayout.expand()
        } else {
            binding.expandableLayout.collapse()
        }

        // When expanding, the left icon is hidden and the right one shown, which matches bind's
        // layout for an expanded item.
        setVisibilityAnimated(
            view = binding.leftIcon,
            visibility = if (item?.collapsed == true) View.INVISIBLE else View.VISIBLE
        )

        setVisibilityAnimated(
            view = binding.rightIcon,
            visibility = if (item?.collapsed == true) View.VISIBLE else View.INVISIBLE
        )

        // The flag is flipped last so that the checks above all see the old state.
        item?.let { it.collapsed = !it.collapsed }
    }

    /**
     * Связывает данные пункта FAQ с элементами интерфейса.
     *
     * @param item элемент списка FAQ, подлежащий отображению
     */
    fun bind(item: FaqListItem) {
        this.item = item

        binding.rightIcon.visibility = if (item.collapsed) View.INVISIBLE else View.VISIBLE
        binding.leftIcon.visibility = if (item.collapsed) View.VISIBLE else View.INVISIBLE
        // Alpha is set alongside visibility so that a recycled holder shows the correct icon at
        // once.
        binding.rightIcon.alpha = if (item.collapsed) 0f else 1f
        binding.leftIcon.alpha = if (item.collapsed) 1f else 0f
        binding.titleText.text = item.faq.q
        binding.subtitleText.text = item.faq.a

        // Свёрнутый пункт получает нулевую высоту блока ответа
        val params = binding.expandableLayout.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // A collapsed item gets zero height, an expanded one WRAP_CONTENT, and the width always
        // fills the parent.
        params.height = if (item.collapsed) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the params back makes the view lay itself out again with the new height.
        binding.expandableLayout.layoutParams = params
    }

}
