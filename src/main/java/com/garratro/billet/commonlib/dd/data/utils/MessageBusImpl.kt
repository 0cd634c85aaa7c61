/*
 * Holds UI-facing state as StateFlows that other code writes through setters and observes through
 * read-only views, plus a shared flow of notification ids. Each setter writes exactly one backing
 * flow, but the pairing is not by name: setEnabled feeds observeEnabled via the loading flow, and
 * setSubmitted feeds observeLoading.
 */
package com.garratro.billet.commonlib.dd.data.utils

import appeal.AppealPrefs
import com.garratro.billet.commonlib.utils.BilletUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageBusImpl(
    initialEnabled: Boolean
) : AppealPrefs {

    private val loading = MutableStateFlow(initialEnabled)
    private val visible = MutableStateFlow(false)
    /**
     * initialEnabled seeds only the loading flow.
     */
    private val submitted = MutableStateFlow(false)
    /**
     * Count starts as null rather than zero, so observers can tell an unset count from a zero
     * count.
     */
    private val count = MutableStateFlow<Int?>(null)
    private val reason = MutableStateFlow("")

    init {
        // Logged once per instance, at construction.
        BilletUtils.logNotice("----- INIT MessageBusImpl")
    }

    /**
     * observeEnabled reads the loading flow, which setEnabled writes; it starts at
     * initialEnabled.
     */
    override fun observeEnabled(): StateFlow<Boolean> = loading.asStateFlow()
    override fun observeVisible(): StateFlow<Boolean> = visible.asStateFlow()
    /**
     * Emits the submitted flow written by setSubmitted, starting at false.
     */
    override fun observeLoading(): StateFlow<Boolean> = submitted.asStateFlow()
    override fun observeCount(): StateFlow<Int?> = count.asStateFlow()
    override fun observeMessage(): StateFlow<String> = reason.asStateFlow()
    /**
     * StateFlow drops a write equal to the current value, so repeating the same value never
     * re-notifies collectors.
     */
    override fun  setCount(value: Int?) { count.value = value }
    override fun  setEnabled(value: Boolean) { loading.value = value }
    override fun  setVisible(value: Boolean) { visible.value = value }
    override fun  setSubmitted(value: Boolean) { submitted.value = value }
    override fun  setMessage(reason: String) { this.reason.value = reason }

    private val paused = MutableStateFlow(false)
    /**
     * With no replay, collectors of getNotificationIds see only ids emitted after they subscribe;
     * up to 8 extra values buffer before an emit suspends.
     */
    private val notifications = kotlinx.coroutines.flow.MutableSharedFlow<Int>(extraBufferCapacity = 8)
    override fun setPaused(paused: Boolean) { this.paused.value = paused }
    override fun getNotificationIds(): kotlinx.coroutines.flow.Flow<Int> = notifications
}
