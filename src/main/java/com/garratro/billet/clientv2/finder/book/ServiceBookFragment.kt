/*
 * Shows the user's stored service booking requests in a list that they can filter by state, and
 * lets them create, cancel and track those requests. Loading runs in stages: onViewCreated waits
 * 300 ms, startLoading shows the spinner, and finishLoading then calls reloadBookings.
 * reloadBookings queries the box store by the selected state tags and passes the rows to
 * ServiceBookAdapter. Adapter callbacks open child dialogs. When a dialog reports a result, this
 * code writes to the store and reloads the list, so the list always comes from a fresh query.
 * onRequestTimed also posts a system notification after a delay.
 */
package com.garratro.billet.clientv2.finder.book

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.TagList
import com.garratro.billet.clientv2.databinding.TagListFabBinding
import com.garratro.billet.clientv2.finder.DialogMapService
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.ServiceBookRequest
import com.garratro.billet.commonlib.data.dto.ServiceBookRequestInfo
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.hint.HelpTooltip
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import dialogs.DialogCancelOk
import dialogs.DialogInputText
import com.garratro.billet.clientv2.contract.ListenerFragmentMain

/**
 * This class is the callback target for its adapter and for each child dialog it opens
 * (DialogCancelOk, DialogMapService, HelpDialog, DialogNewBookRequest), so dialog results come
 * back through the overridden methods below.
 */
class ServiceBookFragment : DialogFragment(),
  ServiceBookAdapter.ServiceBookAdapterListener,
  DialogCancelOk.Callback,
  DialogMapService.FromDialogMapService,
  HelpDialog.HelpDialogListener,
  DialogNewBookRequest.FromDialogNewBookRequest {
  /**
   * The method has an empty default body, so an implementer does not have to override it.
   */
  interface ServiceFindListener {
    fun onServiceFindSelected(request: ServiceFindRequest) {
    }
  }

  private var listener: ServiceFindListener? = null
  private lateinit var mBinding: TagListFabBinding
  private var adapter: ServiceBookAdapter? = null
  private var presenter: HolderServiceBookRequest? = null

  /**
   * A swipe gesture has already turned the spinner on, so it is only set here when the call comes
   * from a timer or from creating a request.
   */
  private fun startLoading() {
    if (!mBinding.swipeRefresh.isRefreshing)
      mBinding.swipeRefresh.setRefreshing(true)
    mBinding.textTitle.setText(R.string.loading)
    // The first reload runs 1000 ms after this call, so the view's first reload comes about 1300
    // ms after it is created (300 ms + 1000 ms). If getContext() is null when that runs, the round ends
    // without a reload.
    BilletUtils.postDelayed(1000, Runnable { this.finishLoading() })
  }

  /**
   * Shows the create button and stops the spinner before the query runs, so the spinner never
   * stays visible while the list fills.
   */
  private fun finishLoading() {
    if (getContext() == null) {
      return
    }

    BilletUtils.setVisibilityAnimated(mBinding.fab, View.VISIBLE)

    mBinding.swipeRefresh.setRefreshing(false)

    reloadBookings()
  }

  private fun reloadBookings() {
    if (getContext() == null) return

    // Map the selected state tags to request states
    val stateList = mutableListOf<Int>()
    val tags = mBinding.tagList.getSelectedTags(true)
    // Example: if Queue and Done are selected, stateList becomes [0, 2]. A selected tag whose text
    // matches none of the three strings adds nothing.
    tags.toList().forEach {
      when (it) {
        getString(R.string.SREG_STATE_QUEUE) -> {
          stateList.add(0)
        }

        getString(R.string.SREG_STATE_PROCESSING) -> {
          stateList.add(1)
        }

        getString(R.string.SREG_STATE_DONE) -> {
          stateList.add(2)
        }
      }
    }

    // Keeps only rows whose state is in stateList. The order flag 1 is the store's descending
    // flag, so the newest requests come first.
    val q =
      BilletApp.getBoxStore().boxFor(ServiceBookRequest::class.java).query()
        .`in`(
          ServiceBookRequestInfo.STATE_PROPERTY,
          stateList.toIntArray()
        )
        .order(ServiceBookRequestInfo.DATE_CREATED_PROPERTY, 1)
        .build()
    val items = q.find()
    // This is non-null because onCreateView assigns the adapter before it registers any listener
    // or timer that leads here.
    var adapter = this.adapter!!
    adapter.updateItems(items)

    // textTitle is the list's empty view, so this text is visible only when the query returned no
    // rows.
    mBinding.textTitle.setText(R.string.wash_book_empty)

    // The tooltip appears 500 ms after each reload until KEY_FINDER_HINT_SHOWN is set. showHelp sets it, so
    // opening help once stops the tooltip for good.
    if (!SecureSettings.getBoolean(BilletApp.KEY_FINDER_HINT_SHOWN)) {
      BilletUtils.postDelayed(500, Runnable { this.showHint() })
    }
  }

  private fun showHint() {
    // This runs 500 ms after a reload, so the getContext() check is repeated here.
    if (getContext() == null) return

    val builder = HelpTooltip.Builder(requireContext())
    builder
      .anchorView(mBinding.buttonSecondary)
      .text(R.string.wash_book_hint)
      .backgroundColor(AppSettings.getInstance().accentColor)
      .arrowColor(AppSettings.getInstance().accentColor)
      .textColor(Color.WHITE)
      .gravity(Gravity.BOTTOM)
      .margin(BilletUtils.dpToPxInt(requireContext(), 8))
      .animated(true)
      .transparentOverlay(true)
      .build()
      .show()
  }

  private fun showHelp() {
    // The flag is set before the asset is read, so the tooltip stops even when the help file is
    // missing.
    SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
    val message = BilletUtils.readAssetText(requireContext(), "car_wash_help.html")
    // When the asset is missing or empty, a plain message is written into textPrimary and no
    // dialog opens.
    if (TextUtils.isEmpty(message)) {
      mBinding.textPrimary.setText("Help file not found or empty.")
    } else {
      HelpDialog.show(
        childFragmentManager,
        getString(R.string.menu_help_about),
        message!!
      )
    }
  }

  override fun onRequestDismiss() {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The listener comes from the host context first and from getParentFragment() second. If neither implements
    // ServiceFindListener, attaching fails with an exception.
    if (context is ServiceFindListener) {
      listener = context
    } else if (getParentFragment() is ServiceFindListener) {
      listener = getParentFragment() as ServiceFindListener?
    } else {
      throw RuntimeException(
        ServiceBookFragment::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation."
      )
    }
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  private fun showNotification(title: String, text: String, requestId: Long) {
    // The channel ID is the app name string, and the channel is created only on the first call,
    // when the lookup returns null. Later calls reuse the existing channel and its settings.
    val CHANNEL_ID = BilletApp.getContext().getString(R.string.app_name)
    var mBuilder = NotificationCompat.Builder(BilletApp.getContext(), CHANNEL_ID)
      .setSmallIcon(R.drawable.ic_notification)
      .setAutoCancel(true)
      .setChannelId(CHANNEL_ID)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setContentText(text)
      .setContentTitle(title)

    // Tapping the notification opens ActivitySplash with the action OPEN_SERVICE_FIND and the
    // request id as a string extra.
    val resultIntent: Intent = Intent(
      BilletApp.getContext(),
      ActivitySplash::class.java
    )
    resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    resultIntent.action = "OPEN_SERVICE_FIND"
    resultIntent.putExtra("ID_REQUEST", "" + requestId)
    val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
      BilletApp.getContext(),
      0,
      resultIntent,
      BilletUtils.pendingIntentFlags()
    )

    mBuilder.setContentIntent(resultPendingIntent)
    val notificationManager = BilletApp.getContext()
      .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val importance = NotificationManager.IMPORTANCE_HIGH
    if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
      val mChannel = NotificationChannel(
        CHANNEL_ID, BilletApp.getContext().getString(R.string.notify_channel_name),
        importance
      )
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        mChannel.setAllowBubbles(true)
      }
      mChannel.description = BilletApp.getContext().getString(R.string.notify_channel_description)
      notificationManager.createNotificationChannel(mChannel)
    }
    // The fixed ID 0 means each new notification replaces the one shown before it.
    notificationManager.notify( /*notification id*/0, mBuilder.build())
  }

  /**
   * The request id travels in an NfcTag so that the input dialog can return it. This path opens
   * the dialog under ACTION_CANCEL, with an optional comment.
   */
  override fun onEditRequest(request: ServiceBookRequest) {
    val tag: NfcTag = NfcTag()
    tag.setId(request.id)
    DialogInputText.show(
      childFragmentManager,
      ACTION_CANCEL, tag,
      "Cancel request", "Enter your comment (optional)", "Comment",
      "", 1, false
    )
  }


  /**
   * Same pattern as onEditRequest, but the dialog opens under ACTION_COMMENT with an "Add comment"
   * prompt.
   */
  override fun onDeleteRequest(request: ServiceBookRequest) {
    val tag: NfcTag = NfcTag()
    tag.setId(request.id)
    DialogInputText.show(
      childFragmentManager,
      ACTION_COMMENT, tag,
      "Add comment", "Enter your comment", "Your comment",
      "", 1, false
    )
  }

  /**
   * Same pattern again, opening the dialog under ACTION_FINISH with an optional review.
   */
  override fun onShowRequest(request: ServiceBookRequest) {
    val tag: NfcTag = NfcTag()
    tag.setId(request.id)
    DialogInputText.show(
      childFragmentManager,
      ACTION_FINISH, tag,
      "Finish request", "Enter your review (optional)", "Your review",
      "", 1, false
    )
  }

  /**
   * The new request is saved first, then the full loading cycle runs, so it appears after the
   * spinner and the 1000 ms delay.
   */
  override fun onRequestCreated(request: ServiceBookRequest) {
    BilletApp.getBoxStore().boxFor(ServiceBookRequest::class.java).put(request)
    startLoading()
  }

  /**
   * The confirm dialog uses action code 1 and carries the id in extras under "id".
   * fromDialogCancelOkClosed reads both back to delete the row.
   */
  override fun onCancelRequest(request: ServiceBookRequest) {
    val extras: Bundle = Bundle()
    extras.putLong("id", request.id)
    DialogCancelOk.newInstance(
      1,
      getString(R.string.wash_book_cancel_request), getString(R.string.wash_book_cancel_hint),
      getString(R.string.execute), true, true, extras
    )
      .show(childFragmentManager, DialogCancelOk::class.java.canonicalName)
  }

  override fun onServicePointDetails(point: ServicePoint) {
    TODO("Not yet implemented")
  }

  /**
   * The map dialog gets the request id and its current executor. The point the user picks comes
   * back through onServicePointSelected.
   */
  override fun onRequestClicked(request: ServiceBookRequest) {
    DialogMapService.newInstance(request.id, request.executorId)
      .show(childFragmentManager, DialogMapService::class.java.canonicalName)
  }

  /**
   * The executor's service point is looked up first, and point 1 is the fallback. If neither
   * exists, no notification is scheduled.
   */
  override fun onRequestTimed(request: ServiceBookRequest, delayMillis: Long) {
    var servicePoint = ServicePointStore.getInstance().findById(request.executorId)
    if (servicePoint == null) {
      servicePoint = ServicePointStore.getInstance().findById(1L)
      if (servicePoint == null) return;
    }
    val point = servicePoint
    val text = point.name + ", service time: " + point.serviceTime + ", ~" + point.id + " km"
    val title = getString(R.string.notify_channel_name_queue_to)
    // The title and text are built now, and only the notification is delayed. showNotification
    // uses the application context, so it does not depend on this fragment still being attached.
    BilletUtils.postDelayed(delayMillis, Runnable {
      showNotification(
        title,
        text,
        request.id
      )
    })
  }

  /**
   * Returns silently if the request no longer exists in the store.
   */
  override fun onServicePointSelected(requestId: Long, point: ServicePoint) {
    val request =
      BilletApp.getBoxStore().boxFor(ServiceBookRequest::class.java).get(requestId)
        ?: return
    // State 1 is the value that reloadBookings maps to the Processing tag.
    request.state = 1
    request.executorId = (point.id)

    BilletApp.getBoxStore().boxFor(ServiceBookRequest::class.java).put(request)
    // Reloads directly, without the spinner or the 1000 ms delay.
    reloadBookings()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentBlackHeader)


  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mBinding = TagListFabBinding.inflate(inflater)
    // The primary button closes the dialog, and the secondary button opens the help, which is also
    // the tooltip's anchor.
    mBinding.buttonPrimary.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
    mBinding.buttonSecondary.setOnClickListener(View.OnClickListener { v: View? -> showHelp() })

    adapter =
      ServiceBookAdapter(
        requireContext(),
        this
      )
    mBinding.listView.setAdapter(adapter)
    mBinding.listView.setEmptyView(mBinding.textTitle)
    mBinding.listView.setDivider(null)
    // A swipe restarts the whole loading cycle instead of querying at once.
    mBinding.swipeRefresh.setOnRefreshListener { this.startLoading() }
    mBinding.fab.setOnClickListener(View.OnClickListener { v: View? ->
      DialogNewBookRequest
        .newInstance()
        .show(childFragmentManager, DialogNewBookRequest::class.java.canonicalName)
    })
    val tags =
      mutableListOf(
        getString(R.string.SREG_STATE_QUEUE),
        getString(R.string.SREG_STATE_PROCESSING),
        getString(R.string.SREG_STATE_DONE)
      )
    mBinding.tagList.addTags(tags, false)
    mBinding.tagList.setForeColorNormal(AppSettings.getInstance().textColor)
    mBinding.tagList.setBgColorSelected(AppSettings.getInstance().textColor)
    mBinding.tagList.setHorizontalPadding(
      TypedValue.COMPLEX_UNIT_DIP,
      8
    )
    // Several state tags can be selected together, and any change re-runs the query at once, with
    // no delay.
    mBinding.tagList.setSingleValue(false)
    mBinding.tagList.setOnTagStateChangeListener { _: TagList, _: String, _: Boolean -> this.reloadBookings() }


    return mBinding.getRoot()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The first load is deferred 300 ms after the view is created.
    BilletUtils.postDelayed(300, Runnable { this.startLoading() })
    // KEY_SERVICE_REQUEST_ID is cleared each time this view is created.
    SecureSettings.setString(BilletApp.KEY_SERVICE_REQUEST_ID, "")
  }

  override fun fromDialogCancelOkViewCreated(action: Int, fragment: DialogFragment) {
    super.fromDialogCancelOkViewCreated(action, fragment)
  }

  override fun fromDialogCancelOkClosed(action: Int, needFinish: Boolean, ok: Boolean, extra: Bundle?) {
    // Only action 1, the cancel confirmation from onCancelRequest, is handled. Bundle.getLong
    // returns 0 for a missing key, so the id > 0 check skips a deletion when no id was passed.
    if (action == 1) {
      if (ok && extra != null) {
        val requestId = extra.getLong("id")
        if (requestId > 0) {
          BilletApp.getBoxStore().boxFor(ServiceBookRequest::class.java).remove(requestId)
          reloadBookings()
        }
      }
    }
  }

  /**
   * These are the action codes passed to DialogInputText, so each prompt can be told apart.
   */
  companion object {
    private const val ACTION_REVIEW: Int = 1
    private const val ACTION_CANCEL: Int = 2
    private const val ACTION_FINISH: Int = 3
    private const val ACTION_COMMENT: Int = 4
    private const val ACTION_EXTRA: Int = 5

    /**
     * Returns a new instance with an empty arguments bundle already attached.
     */
    @JvmStatic
    fun create(): ServiceBookFragment {
      val fragment = ServiceBookFragment()
      fragment.arguments = Bundle()
      return fragment
    }
  }
}
