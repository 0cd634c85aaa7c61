/*
 * Holds one service search request as an ObjectBox entity, together with storage helpers that all
 * go through the box from BilletApp.getBoxStore(). The integer state drives the two resource
 * getters, and state 0 is the draft state that deleteDrafts removes. addComment and finish
 * maintain a timestamped comment log and the finish date.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.utils.FormatHelper;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.garratro.billet.commonlib.R;

@Entity
public class ServiceFindRequest {
    @Id
    public long id;

    @NonNull
    public Date dateCreated = new Date();

    @Nullable
    public Date dateBookStart;

    @Nullable
    public Date dateBookEnd;

    @Nullable
    public Date dateFinished;

    @Nullable
    public String carNumber;

    public int waitMinutes;

    public double price;

    public int state;

    public long executorId;

    public boolean carInterior;
    public boolean carExterior;
    public boolean carTrunk;
    public boolean carEngine;

    public List<String> comments;

    /**
     * Creates the list on first use and prefixes each entry with the current date and time plus a
     * space. A null comment becomes the text null after the prefix.
     */
    public void addComment(@Nullable String comment) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comment = FormatHelper.formatDateTime(new Date()) + " " + comment;
        comments.add(comment);
    }

    /**
     * Returns an empty string unless both booking dates are set. Otherwise it joins the two
     * formatted times around a spaced dash.
     */
    public String getBookingPeriod() {
        if (dateBookStart == null || dateBookEnd == null) {
            return "";
        }
        String time1 = FormatHelper.formatTime(dateBookStart);
        String time2 = FormatHelper.formatTime(dateBookEnd);
        return time1 + " - " + time2;
    }

    /**
     * Sets state 3 when canceled and 2 otherwise, and logs the comment only when it is not null.
     */
    public void finish(boolean canceled, @Nullable String comment) {
        dateFinished = new Date();
        state = canceled ? 3 : 2;
        if (comment != null) {
            addComment(comment);
        }
    }

    /**
     * Removes every stored request whose state is 0, which the resource getters below label as a
     * draft.
     */
    public static void deleteDrafts() {
        BilletApp.getBoxStore().boxFor(ServiceFindRequest.class).query()
                .equal(ServiceFindRequestInfo.STATE_PROPERTY, 0L)
                .build()
                .remove();
    }

    @Nullable
    public static ServiceFindRequest findById(@Nullable Long id) {
        // A null or non-positive id returns null without touching the store. Otherwise Box.get
        // returns null when no entity has that id.
        if (id == null || id <= 0) {
            return null;
        }
        return BilletApp.getBoxStore().boxFor(ServiceFindRequest.class).get(id.longValue());
    }

    @Nullable
    public static ServiceFindRequest findFirstByState(int state) {
        // The query sets no ordering, so which matching request comes first is left to the store.
        List<ServiceFindRequest> list = BilletApp.getBoxStore().boxFor(ServiceFindRequest.class).query()
                .equal(ServiceFindRequestInfo.STATE_PROPERTY, state)
                .build()
                .find();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Box.put inserts the request when its id is 0 and assigns it a new id; otherwise it updates
     * the existing record.
     */
    public static void save(@NonNull ServiceFindRequest serviceFindRequest) {
        BilletApp.getBoxStore().boxFor(ServiceFindRequest.class).put(serviceFindRequest);
    }

    @androidx.annotation.Keep
    public int getStateTitleRes() {
        switch (state) {
            case 0:
                return R.drawable.ic_state_draft;
            case 1:
                return R.drawable.ic_state_new;
            case 2:
                return R.drawable.ic_state_found;
            case 3:
                return R.drawable.ic_state_canceled;
            case 4:
                return R.drawable.ic_state_completed;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }

    @androidx.annotation.StringRes
    public int getStateIconRes() {
        switch (state) {
            case 0:
                return R.string.state_draft;
            case 1:
                return R.string.state_find_new;
            case 2:
                return R.string.state_found;
            case 3:
                return R.string.state_canceled;
            case 4:
                return R.string.state_completed;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }
}
