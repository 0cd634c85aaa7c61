/*
 * Holds one booked service request as an ObjectBox entity, with a timestamped comment log and an
 * integer state. The two resource getters turn that state into a drawable and a string. finish
 * closes the request by stamping dateFinished and setting the state, and can append a comment
 * through addComment.
 */
package com.garratro.billet.commonlib.data.dto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.FormatHelper;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.garratro.billet.commonlib.R;

@Entity
public class ServiceBookRequest {
    @Id
    public long id;

    @NonNull
    public Date dateCreated = new Date();

    @Nullable
    public Date dateBook;

    @Nullable
    public Date dateFinished;

    public double price;

    public long executorId;

    public int state;

    public boolean carInterior;
    public boolean carExterior;
    public boolean carTrunk;
    public boolean carEngine;

    public List<String> comments;

    /**
     * Creates the list on first use, then prefixes the comment with the current date and time plus
     * a space. A null comment is appended as the text null after that prefix.
     */
    public void addComment(@Nullable String comment) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comment = FormatHelper.formatDateTime(new Date()) + " " + comment;
        comments.add(comment);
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
     * States 0, 1, 2 and 3 map to a resource id; any other value throws IllegalStateException.
     */
    @androidx.annotation.Keep
    public int getStateTitleRes() {
        switch (state) {
            case 0:
                return R.drawable.ic_state_new;
            case 1:
            case 3:
                return R.drawable.ic_state_canceled;
            case 2:
                return R.drawable.ic_state_completed;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }

    /**
     * Returns a string resource: 0 gives the new-booking label, 1 and 3 both give the canceled
     * label, and 2 gives completed. Any other value throws IllegalStateException.
     */
    @androidx.annotation.StringRes
    public int getStateIconRes() {
        switch (state) {
            case 0:
                return R.string.state_book_new;
            case 1:
            case 3:
                return R.string.state_canceled;
            case 2:
                return R.string.state_completed;
            default:
                throw new IllegalStateException("Unknown state: " + state);
        }
    }
}
