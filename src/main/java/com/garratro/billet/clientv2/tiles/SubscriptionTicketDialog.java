/*
 * Bottom sheet that shows the details of one SubscriptionStub passed in its arguments and reports
 * user actions to a host Listener. newInstance stores the ticket as a Parcelable, onCreate reads
 * it back, and onViewCreated fills the fields, looks up the linked NFC tag and wires the buttons.
 * The host is found in onAttach and released in onDetach. The tag and activate buttons dismiss the
 * sheet before calling the listener, and onDismiss reports dismissResult.
 */
package com.garratro.billet.clientv2.tiles;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.data.dto.SubscriptionStub;

import app.storage.NfcTagRepository;

public class SubscriptionTicketDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    private static final String ARG_TICKET = "argTicket";

    /**
     * Callbacks to the host: an action on a ticket by its id, the sheet's dismissal with a result
     * flag, and a chosen tag by its id.
     */
    public interface Listener {
        void onTicketAction(long ticketDbId);

        void onDismissed(boolean success);

        void onTagSelected(long tagDbId);
    }

    private SubscriptionStub ticket;
    private Listener listener;
    /**
     * Passed to onDismissed; nothing in this class changes it from true.
     */
    private boolean dismissResult = true;
    private ImageButton button;
    /**
     * Set in onViewCreated. It stays null when the repository has no tag for ticket.tagId.
     */
    private NfcTag nfcTag;

    private final View.OnClickListener tagClickListener = view -> onTagClick(view);


    /**
     * A missing tag is reported as id 0, so the host must treat 0 as meaning no tag.
     */
    private void onTagClick(View view) {
        dismiss();
        listener.onTagSelected(nfcTag == null ? 0 : nfcTag.getId());
    }

    private void onActionClick(View view) {
        dismiss();
        listener.onTicketAction(ticket.ticketId);
    }

    @NonNull
    public static SubscriptionTicketDialog newInstance(@NonNull SubscriptionStub ticket) {
        SubscriptionTicketDialog dialog = new SubscriptionTicketDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TICKET, ticket);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The context is tried first, then getParentFragment(). If neither implements Listener, attaching throws
        // RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else {
            throw new RuntimeException(getClass().getSimpleName() + " can be attached only to " + Listener.class.getSimpleName() + " implementation.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        setStyle(1, 2132017524);

        // ticket is read only when getArguments() returns non-null.
        if (getArguments() != null)
            ticket = (SubscriptionStub) getArguments().getParcelable(ARG_TICKET);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558593, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; onDismiss checks for null, so a dismissal after detaching calls
        // nothing.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismissed(dismissResult);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // name
        TextView summary = view.findViewById(2131362450);
        // ticket must be non-null here. It is set only in onCreate from the arguments, so a dialog
        // created without newInstance throws NullPointerException on this line.
        summary.setText(ticket.name);

        // created date
        summary = view.findViewById(2131362451);
        summary.setText(ticket.createdDate);

        // start date
        summary = view.findViewById(2131362452);
        summary.setText(ticket.startDate);

        // expiry date
        summary = view.findViewById(2131362449);
        summary.setText(ticket.expiryDate);

        // remaining units
        summary = view.findViewById(2131362454);

        // Remaining units are fareUnits minus units, shown only when the fare has a positive limit
        // that usage does not exceed. For example, fareUnits 10 and units 3 show 7, while
        // fareUnits 0 or units 12 show a dash.
        if (ticket.fareUnits > 0 && ticket.units <= ticket.fareUnits) {
            summary.setText((ticket.fareUnits - ticket.units) + "");
        } else summary.setText("-");

        // icon
        final ImageView icon = view.findViewById(2131362447);
        // A null or unknown tagType hides the icon, whereas the spinner only clears its drawable.
        if ("virtual_card".equals(ticket.tagType)) {
            icon.setImageResource(2131755307);
        } else if ("bank_card".equals(ticket.tagType)) {
            icon.setImageResource(2131231029);
        } else if ("transport_card".equals(ticket.tagType)) {
            icon.setImageResource(2131755332);
        } else if ("qr".equals(ticket.tagType)) {
            icon.setImageResource(2131231100);
        } else {
            icon.setVisibility(View.GONE);
        }

        // tag
        summary = view.findViewById(2131362448);
        nfcTag = NfcTagRepository.findById(ticket.tagId);
        if (nfcTag != null)
            summary.setText(nfcTag.getName());
        else
            summary.setText("-");
        ((CommonButtonLightAccent) view.findViewById(2131362446))
                .setOnClickListener(tagClickListener);

        // activate button
        CommonButtonLightAccent activateButton = view.findViewById(2131362445);
        // The activate button is kept only when percentValue is null or 0. Any other percent hides
        // it, so onTicketAction never fires for those tickets.
        final Integer percent = ticket.percentValue;
        if (percent == null || percent == 0) {
            activateButton.setOnClickListener(view1 -> onActionClick(view1));
        } else {
            activateButton.setVisibility(View.GONE);
        }
    }
}
