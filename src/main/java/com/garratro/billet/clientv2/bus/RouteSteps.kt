package com.garratro.billet.clientv2.bus

import com.garratro.billet.commonlib.trip.domain.intercity.TStep
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip

class RouteSteps(
    val steps: MutableList<TStep>
) {

    /**
     * Appends the steps of another trip to this route.
     * The new steps are re-numbered sequentially after the last existing step.
     *
     * @param backTrip The trip whose steps will be appended.
     */
    fun appendTrip(backTrip: TTrip) {
        // Throws NoSuchElementException when steps is empty. Appended steps continue the
        // numbering, e.g. last seqno 2 gives 3, 4.
        var seqno = this.steps.last().seqno
        for (step in backTrip.stepList) {
            step.seqno = ++seqno
            steps.add(step)
        }
    }
}
