/*
 * Keeps an in-memory mutable list of three ServicePoint entries, filled in init and shared through
 * a lazily created singleton from getInstance. Three comparators order points ascending by
 * distance, price or rating, and findById scans the list by id.
 */
package com.garratro.billet.clientv2.finder

import java.util.Comparator

/**
 * Test data repository
 */
class ServicePointStore {

    class DistanceComparator : Comparator<ServicePoint> {
        override fun compare(o1: ServicePoint?, o2: ServicePoint?): Int {
            // If either argument is null, the method returns 0 and treats the pair as equal; the
            // other two comparators do the same.
            if (o1 == null || o2 == null) return 0

            // Ascending Double order, so the sample distances sort 0.9, 2.03, 3.71.
            return o1.distance.compareTo(o2.distance)
        }
    }

    class PriceComparator : Comparator<ServicePoint> {
        override fun compare(o1: ServicePoint?, o2: ServicePoint?): Int {
            if (o1 == null || o2 == null) return 0

            return o1.price.compareTo(o2.price)
        }
    }

    class RatingComparator : Comparator<ServicePoint> {
        override fun compare(o1: ServicePoint?, o2: ServicePoint?): Int {
            if (o1 == null || o2 == null) return 0

            // Ascending Float order, so ratings 3f and 3.5f come before 4f.
            return o1.rating.compareTo(o2.rating)
        }
    }

    val points: MutableList<ServicePoint> = ArrayList()

    /**
     * A null id never matches and yields null; with duplicate ids the first in list order wins.
     */
    fun findById(id: Long?): ServicePoint? {
        points.forEach { offer ->
            if (id != null && offer.id == id) return offer
        }

        return null
    }

    companion object {
        private var instance: ServicePointStore? = null
        fun distanceComparator(): Comparator<ServicePoint> {
            return DistanceComparator()
        }

        // Метод для получения компаратора по цене (по возрастанию)
        fun priceComparator(): Comparator<ServicePoint> {
            return PriceComparator()
        }

        // Метод для получения компаратора по рейтингу (по возрастанию)
        fun ratingComparator(): Comparator<ServicePoint> {
            return RatingComparator()
        }

        fun getInstance(): ServicePointStore {
            // The first call constructs the store and runs init; later calls return that same
            // instance.
            if (instance == null) instance = ServicePointStore()
            return instance!!
        }
    }

    init {
        points.add(ServicePoint(1, "Мойка \"Кристалл\"",
            "10:00 - 22:00", "20 мин", "ТВ, бар", 3f, "www.washer-one.example",
            1700.0, 2.03, "пл. Большая площадь, стр. 12"))

        points.add(ServicePoint(2, "Мойка \"Чистые колеса\"",
            "9:30 - 11:00", "45 мин", "бар", 4f, "tg:@washer_two",
            1800.0, 3.71, "ул. Очень длинная, стр. 7"))

        points.add(ServicePoint(3, "Мойка \"Корона\"",
            "6:00 - 20:00", "40 мин", "ТВ", 3.5f, "email: info@washer-three.example",
            1670.0, 0.9, "шоссе Далекое, 9-й километр"))
    }
}
