/*
 * Supplies the current TrainPerson passenger, or null when there is none.
 */
package app.selection;

import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;

public interface PassengerProvider {

    @Nullable
    TrainPerson getPassenger();
}
