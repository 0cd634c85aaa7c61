/*
 * Lists the user's passenger profiles, showing the locally stored ones at once and then replacing
 * them with the list fetched from the server. onCreateView binds the views and posts setupAdapter
 * 200 ms later; setupAdapter fills the adapter from the local box and calls fetchProfiles, whose
 * result lands in onProfilesLoaded. Editing or adding opens a details dialog in
 * childFragmentManager, and that dialog reports back through onPersonSaved. Deleting goes through
 * a confirmation dialog that carries only the id, then a server delete, and only success removes
 * the person from the adapter and the store.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.data.AdapterProfile
import com.garratro.billet.clientv2.databinding.ListFragmentBinding2
import com.garratro.billet.clientv2.events.PassengerEditFragment
import com.garratro.billet.clientv2.train.DialogProfile
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.ContentPage
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import app.data.AppSettings

/**
 * Экран со списком профилей.
 */
@AndroidEntryPoint
class FragmentProfiles : HiltFragmentBase(), AdapterProfile.ProfileListener,
    DialogProfile.FromDialogProfile, DialogCancelOk.Callback {

    /**
     * Assigned in onCreateView; every method below that reads it relies on that having run.
     */
    private lateinit var binding: ListFragmentBinding2
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Injected by Hilt and handed to the adapter in setupAdapter.
     */
    @javax.inject.Inject
    lateinit var config: AppSettings

    /**
     * Called when the server delete finishes. The Void result is ignored and only error picks the
     * branch: HTTP 500 shows the generic network message, any other error shows its own text, and
     * success removes the person from the adapter and then from the local box, so the list and the
     * store match.
     */
    private fun handleSaveResult(person: TrainPerson, v: Void?, error: RequestException?) {
        // контекста нет значит, фрагмент уничтожен и ничего не делаем
        if (context == null) return
        if (null != error && 500 == error.httpCode) {
            mListener.showError(R.string.network_error_pleace_try_later)
        } else if (null != error) {
            mListener.showError(error.getDisplayMessage(requireContext()))
        } else {
            val adapter = binding.listView.adapter as AdapterProfile
            adapter.removePerson(person)
            //  удаляем из бд
            BilletApp.getBoxStore()
                .boxFor(TrainPerson::class.java)
                .remove(person)
            mListener.showMessage(R.string.profile_deleted)
        }
    }

    /**
     * Passes p to UserProfile.fromTrainPerson and then tells the host that the main profile
     * changed.
     */
    private fun removeProfileAndNotify(p: TrainPerson) {
        UserProfile.fromTrainPerson(p)
        mListener.onMainProfileChanged()
    }

    /**
     * The global flag BilletApp.usePassengerEditFragment picks which of the two dialogs opens.
     * Both get the same person, false, and the email.
     */
    private fun createDetailsFragment(p: TrainPerson, email: String?): DialogFragment {
        return if (BilletApp.usePassengerEditFragment) {
            PassengerEditFragment.newInstance(p, false, email)
        } else {
            DialogProfile.Companion.newInstance(
                p,
                false,
                email
            )
        }
    }

    /**
     * Edits are refused while the swipe refresh indicator is showing. The email is attached only
     * when p has the same id as the main person.
     */
    override fun onEditRequested(p: TrainPerson) {
        if (binding.swipeRefresh.isRefreshing) {
            return
        }
        var email: String? = null
        val up = UserProfile.getMainPerson()
        if (up != null && up.id == p.id) {
            // для текущего пользователя добавляем его email
            email = UserProfile.getCurrent().email
        }
        val df = createDetailsFragment(p, email)
        df.show(
            childFragmentManager,
            DialogProfile::class.java.canonicalName
        )
    }

    /**
     * Only the id goes into the bundle. The person is looked up again in the local box when the
     * dialog closes.
     */
    override fun onDeleteRequested(p: TrainPerson) {
        val bnds = Bundle()
        bnds.putLong("id", p.id)
        DialogCancelOk.show(
            childFragmentManager, REQUEST_CODE_PERSON,
            getString(R.string.delete_profile),
            getString(R.string.format_delete_passenger, p.firstName, p.lastName),
            getString(R.string.delete),
            true, true, bnds
        )
    }

    /**
     * The person is written to the box first, so the reload of all entries below already includes
     * it.
     */
    override fun onPersonSaved(p: TrainPerson, isNew: Boolean) {
        // обновляем список + сохранение в БД
        BilletApp.getBoxStore()
            .boxFor(TrainPerson::class.java)
            .put(p)
        val up = UserProfile.getMainPerson()
        // обновляем список
        val adapter = binding.listView.adapter as AdapterProfile
        adapter.setPersons(
            BilletApp.getBoxStore()
                .boxFor(TrainPerson::class.java).all
        )
        // && binds tighter than ||. Example: on the very first save the box count is 1, so the
        // host is notified even when there is no main person yet.
        if (null != up && up.id == p.id && 0L < up.id
            || BilletApp.getBoxStore().boxFor(TrainPerson::class.java).count() == 1L
        ) {
            // если это данные для текущего пользователя
            // или первый профиль - то же самое
            BilletUtils.runOnMainThread(Runnable { removeProfileAndNotify(p) })
        }
        // This message is shown for both new and edited persons.
        mListener.showMessage(R.string.profiles_saved)
    }

    /**
     * Pull-to-refresh passes false because SwipeRefreshLayout already shows its own indicator when
     * the user pulls. The loading text is visible only while the list is empty.
     */
    private fun fetchProfiles(showProgress: Boolean) {
        val callback =
            ApiClient.ResultCallback<ContentPage<PersonDto>?> { contentPage: ContentPage<PersonDto>?, error: RequestException? ->
                onProfilesLoaded(
                    contentPage,
                    error
                )
            }
        if (showProgress) {
            binding.swipeRefresh.isRefreshing = true
        }
        binding.emptyText.setText(R.string.data_loading)
        ApiClient.getInstance().fetchPersons(callback)
    }

    /**
     * Returns without doing anything if the view is already gone, for example when the fragment
     * was closed before the response arrived.
     */
    private fun onProfilesLoaded(contentPage: ContentPage<PersonDto>?, error: RequestException?) {
        if (view == null) {
            return
        }
        // по идее должен быть, но проверим на всякий случай
        if (context == null) {
            return
        }
        BilletUtils.setVisibilityAnimated(binding.contentLayout, View.VISIBLE)
        binding.swipeRefresh.isRefreshing = false

        val list = if (null == contentPage)
            null
        else
            contentPage.content

        // A null list is treated like a 500 error, whatever the error is. On any error the adapter
        // keeps the locally loaded persons.
        if ((null != error && 500 == error.httpCode
                    || null == list)
        ) {
            mListener.showError(R.string.network_error_pleace_try_later)
        } else if (null != error) {
            mListener.showError(error.getDisplayMessage(requireContext()))
        } else {
            (binding.listView.adapter as AdapterProfile)
                .setPersons(TrainPerson.fromIntercityPersons(list))
        }
        // сообщение о пустом списке
        if (0 == binding.listView.getAdapter().getCount()) {
            binding.emptyText.setText(R.string.no_data)
        }
    }

    /**
     * This runs 200 ms after onCreateView, so the fragment may already be detached by then. The
     * local data is shown first, then the server fetch starts.
     */
    private fun setupAdapter() {
        if (context == null) {
            return
        }
        binding.listView.setAdapter(AdapterProfile(requireContext(), this, config))
        val adapter = binding.listView.adapter as AdapterProfile
        adapter.setPersons(
            BilletApp.getBoxStore()
                .boxFor(TrainPerson::class.java).all
        )
        fetchProfiles(true)
    }

    /**
     * The activity is checked before the parent fragment, the same order as in FragmentAbout.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else if (parentFragment is ListenerFragmentMain) {
            mListener = parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException(
                FragmentProfiles::class.java.simpleName + " can be attached only to "
                        + ListenerFragmentMain::class.java.simpleName + " implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ListFragmentBinding2.inflate(inflater)
        HeaderView(binding.includedBinding, getString(R.string.profiles), mListener)
        // для Pull to refresh
        binding.swipeRefresh.setOnRefreshListener { fetchProfiles(false) }
        binding.listView.setDivider(null)
        // With this set, the ListView shows emptyText instead of rows whenever the adapter is
        // empty.
        binding.listView.setEmptyView(binding.emptyText)

        binding.fab.setOnClickListener(clickListener)

        // The adapter is set up after a 200 ms delay rather than inside onCreateView.
        BilletUtils.postDelayed(
            200
        ) { setupAdapter() }
        return binding.root
    }

    /**
     * The button opens the details dialog for a new blank TrainPerson, with no email.
     */
    private val clickListener = View.OnClickListener { v: View? ->
        createDetailsFragment(TrainPerson(), null).show(
            childFragmentManager,
            DialogProfile::class.java.simpleName
        )
    }

    override fun fromDialogCancelOkClosed(
        requestCode: Int, canceled: Boolean, confirmed: Boolean, param2: Bundle?
    ) {
        // getLong returns a primitive, so this check passes whenever param2 is non-null; a missing
        // key reads as 0.
        if (requestCode == REQUEST_CODE_PERSON && confirmed && param2?.getLong("id") != null) {
            val tp =
                BilletApp.getBoxStore()
                    .boxFor(TrainPerson::class.java)
                    .get(
                        param2.getLong("id")
                    )

            // The id may no longer exist in the box, and in that case nothing is deleted.
            if (tp == null) {
                return
            }

            // The server is asked to delete the person by the id as a string. Local removal waits
            // for handleSaveResult.
            ApiClient.getInstance().deletePerson(
                tp.id.toString(),
                ApiClient.ResultCallback { v: Void?, er: RequestException? ->
                    handleSaveResult(
                        tp,
                        v,
                        er
                    )
                })
        }
    }

    companion object {
        /**
         * Ties the confirmation dialog's result to a profile deletion in fromDialogCancelOkClosed.
         */
        private const val REQUEST_CODE_PERSON = 1


        fun newInstance(): FragmentProfiles {
            val fragment = FragmentProfiles()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }
}
