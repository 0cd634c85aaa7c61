/*
 * A directed edge between two path points, tagged as a bus ride, a walking transfer or a same-stop
 * transfer, with a float weight. Equality depends only on the two stop ids and the type, so edges
 * that differ only in weight count as duplicates in sets.
 */
package com.garratro.billet.clientv2.maps.path

class PathEdge(val start: PathPoint, val end: PathPoint, val type: PathSearch.EdgeType, val weight: Float) {

    override fun equals(other: Any?): Boolean {
        if (other is PathEdge) {
            return other.start.stop.id == start.stop.id && other.end.stop.id == end.stop.id && other.type == type
        } else {
            return false
        }
    }

    /**
     * Equal edges get equal hashes because PathPoint hashes by stop id. A→B and B→A share a hash
     * but are not equal.
     */
    override fun hashCode(): Int {
        return start.hashCode() + end.hashCode()
    }

    override fun toString(): String {
        // Each id is cut to its first three characters, so different stops can print alike.
        return when (type) {
            PathSearch.EdgeType.RIDE ->
                "Ride bus ${
                    start.stop.id.toString()
                        .take(3)
                } -> ${end.stop.id.toString().take(3)}"

            PathSearch.EdgeType.TRANSFER_WALK ->
                "Walk next stop ${
                    start.stop.id.toString()
                        .take(3)
                } -> ${end.stop.id.toString().take(3)}"

            PathSearch.EdgeType.TRANSFER_SAME_STOP ->
                "Wait bus for other route ${
                    start.stop.id.toString()
                        .take(3)
                } -> ${end.stop.id.toString().take(3)}"
        }

    }
}
