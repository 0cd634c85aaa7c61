package com.garratro.billet.commonlib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;

/**
 * Утилиты для работы с периодами календарно-временной дискретизации (ПКВД)
 */
public class DateUtils {

    /**
     * Дискретность (атомарность) периода календарно-временной дискретизации
     */
    public enum Period {
        /**
         * The Calendar field constants grow as the unit gets finer (YEAR 1, MONTH 2, DATE 5,
         * HOUR_OF_DAY 11, MINUTE 12), and compareGranularity relies on that order.
         */
        YEAR(Calendar.YEAR, "YEAR"),
        MONTH(Calendar.MONTH, "MONTH"),
        DAY(Calendar.DATE, "DAY"),
        HOUR(Calendar.HOUR_OF_DAY, "HOUR"),
        MINUTE(Calendar.MINUTE, "MINUTE"),
        ;

        /**
         * Поле Календаря (целочисленная константа), соответствует данной форме представления календарно-временной дискретизации
         */
        private final int calendarField;

        /**
         * Сервисный внутренний код формы ввода-вывода
         */
        @NonNull
        public final String code;

        Period(final int calendarEntity, @NonNull final String internalCode) {
            this.calendarField = calendarEntity;
            this.code = internalCode;
        }

        /**
         * Константа формы календарно-временной дискретизации для функции Calendar
         */
        static int getCalendarField(final Period period) {
            return period.calendarField;
        }

        /**
         * Получить по коду
         */
        @Nullable
        public static Period fromCode(@Nullable final String code) {
            // A null or unknown code gives null. equals is called on the constant's code, so null
            // input does not throw.
            for (final Period period : Period.values())
                if (period.code.equals(code))
                    return period;

            return null;
        }

        /**
         * Сравнить период текущего объекта с другим периодом
         *
         * @param that Период, с которым нужно сравнить
         * @return 1 - если текущий период крупнее,
         * 0 - если периоды одинаковые,
         * -1 - если текущий период мельче
         */
        public int compareGranularity(@NonNull final Period that) {
            // Negated because a smaller field constant means a coarser unit. YEAR against DAY
            // compares 1 with 5, which gives -1, negated to 1.
            return -Integer.compare(this.calendarField, that.calendarField);
        }
    }

    /**
     * Операция коррекции даты на длительность календарно-временной дискретизации
     *
     * @param sourceDate Дискретизируемый период
     * @param period     Дискретность
     * @param quantity   Количество периодов дискретности для добавления (может быть отрицательным)
     * @return Скорректированный период
     */
    @NonNull
    public static Date addPeriods(@NonNull final Date sourceDate, @NonNull final Period period, final int quantity) {
        // Fields are read and shifted in the default time zone.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(sourceDate);

        switch (period) {
            case DAY:
                cal.add(Calendar.DATE, quantity);
                break;
            case MONTH:
                // Calendar.add clamps the day when the target month is shorter, so the 31st plus
                // one month lands on that month's last day.
                cal.add(Calendar.MONTH, quantity);
                break;
            case YEAR:
                cal.add(Calendar.YEAR, quantity);
                break;

            case MINUTE:
                cal.add(Calendar.MINUTE, quantity);
                break;
            case HOUR:
                // HOUR and HOUR_OF_DAY shift by the same number of hours when used with add.
                cal.add(Calendar.HOUR, quantity);
                break;

            // A constant added to Period without a case here throws.
            default:
                throw new IllegalArgumentException("Unknown period: " + period.name());
        }

        return cal.getTime();
    }

    /**
     * Сравнить две поледовательные даты в указанном периоде
     *
     * @param date1   Первая дата
     * @param date2   Вторая дата
     * @param roundTo Во что округлить перед сравнением?
     * @return 0 - даты эквивалентны, <0 - первая раньше второй, >0 - первая позже второй
     */
    public static int comparePeriods(@NonNull final Date date1, @NonNull final Date date2, @NonNull final Period roundTo) {
        // Dates that fall in the same unit, compared down to roundTo, give 0; otherwise the sign
        // comes from the raw milliseconds. With DAY, 10:00 and 23:00 on one date give 0.
        final Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        switch (roundTo) {
            case YEAR:
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                    return 0;
                break;
            case MONTH:
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
                    return 0;
                break;
            case DAY:
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                        cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE))
                    return 0;
                break;
            case HOUR:
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                        cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE) &&
                        cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY))
                    return 0;
                break;
            case MINUTE:
                if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                        cal1.get(Calendar.DATE) == cal2.get(Calendar.DATE) &&
                        cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) &&
                        cal1.get(Calendar.MINUTE) == cal2.get(Calendar.MINUTE))
                    return 0;
                break;

            default:
                throw new IllegalArgumentException("Invalid period: " + roundTo.name());
        }

        // Only -1 or 1 are returned from here; different units never compare equal.
        return date1.getTime() < date2.getTime() ? -1 : 1;
    }

    /**
     * Дата самого последнего дня месяца
     */
    @NonNull
    public static Date endOfMonth(@NonNull final Date thisMonthDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(thisMonthDate);

        // Next month, then its 1st, then back one day. From the 15th this goes to the 15th of next
        // month, then its 1st, then this month's last day. A clamped add still lands in next
        // month.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DATE, 1);
        cal.add(Calendar.DAY_OF_MONTH, -1);

        // The result is the month's last millisecond, 23:59:59.999.
        return withDayBound(cal.getTime(), false);
    }

    /**
     * Дата самого последнего дня года
     */
    @NonNull
    public static Date endOfYear(@NonNull final Date thisYearDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(thisYearDate);

        // The month is set before the day. December has 31 days, so no day value rolls over.
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DATE, 31);

        return withDayBound(cal.getTime(), false);
    }

    /**
     * Дата / время границы дня
     *
     * @param moment Момент времени, действие над которым производится
     * @param isMin  Сделать минимальной (00:00:00.000)?
     * @return Новый момент времени, показывающий на требуемую границу дня
     */
    @NonNull
    public static Date withDayBound(@NonNull final Date moment, final boolean isMin) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(moment);

        // The max bound is the last millisecond of the day, so a range ending here covers the
        // whole day.
        cal.set(Calendar.HOUR_OF_DAY, isMin ? 0 : 23);
        cal.set(Calendar.MINUTE, isMin ? 0 : 59);
        cal.set(Calendar.SECOND, isMin ? 0 : 59);
        cal.set(Calendar.MILLISECOND, isMin ? 0 : 999);

        return cal.getTime();
    }

    /**
     * Дата самого первого дня месяца
     */
    @NonNull
    public static Date startOfMonth(@NonNull final Date thisMonthDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(thisMonthDate);

        cal.set(Calendar.DAY_OF_MONTH, 1);
        return withDayBound(cal.getTime(), true);
    }

    /**
     * Дата самого первого дня года
     */
    @NonNull
    public static Date startOfYear(@NonNull final Date thisYearDate) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(thisYearDate);

        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return withDayBound(cal.getTime(), true);
    }

    /**
     * Получить массив крайних значений (в виде пары) для заданного количесва периодов ПКВД
     *
     * @param periodType Тип периода
     * @param periodsNum Их количество (начиная от текущего)
     * @return Пару с нижней и верхней границами ПКВД до /из которых различаются периоды
     * @throws IllegalArgumentException Передан неизвестный код типа поля календарно-временной дисретизации или другая ошибка
     */
    @NonNull
    public static NonNullPair<Date, Date> getPeriodRanges(@NonNull final Period periodType, @NonNull final Date startDate, final int periodsNum)
            throws IllegalArgumentException {

        if (periodsNum < 1)
            throw new IllegalArgumentException("Periods count must be 1 or greater, found " + periodsNum);

        final Period period;
        // For MONTH, YEAR and DAY the start is truncated only to the start of its day. For HOUR
        // and MINUTE it is truncated to that unit.
        switch (periodType) {
            case MONTH:
            case YEAR:
            case DAY:
                period = Period.DAY;
                break;
            case HOUR:
                period = Period.HOUR;
                break;
            case MINUTE:
                period = Period.MINUTE;
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }

        final Date dateFrom = truncateToPeriod(period, startDate);

        final Calendar calTo = Calendar.getInstance();
        calTo.setTime(startDate);
        // The end is startDate itself, moved by periodsNum units, less 1 ms, and is not truncated.
        // For HOUR starting at 10:25 with 2 periods the range is 10:00 to 12:24:59.999.
        calTo.add(Period.getCalendarField(periodType), periodsNum);
        calTo.add(Calendar.MILLISECOND, -1);
        final Date dateTo = calTo.getTime();

        return NonNullPair.of(dateFrom, dateTo);
    }

    /**
     * Получить диапазон дат на основании числа периодов
     *
     * @param currentPeriodDate Дата, от которой отсчитываем
     * @param periodType         По количеству каких периодов отсчитываем
     * @param periodsCount       Количество периодов
     * @return Пара с началом текущего периода и концом последнего из <T>periodsCount</T> периодов, считая от
     * <T>currentPeriodDate</T>
     * @throws IllegalArgumentException Некорректное значение параметров
     */
    @NonNull
    public static NonNullPair<Date, Date> getRangeFrom(
            @NonNull final Period periodType,
            @Nullable final Date currentPeriodDate,
            final int periodsCount
    ) throws IllegalArgumentException {
        if (periodsCount < 1)
            throw new IllegalArgumentException("Invalid periodsCount: " + periodsCount);

        final Calendar cal = Calendar.getInstance();
        if (currentPeriodDate != null)
            cal.setTime(currentPeriodDate);

        // A null date means now, which is handled inside getCurrentRange.
        final NonNullPair<Date, Date> currentRange = getCurrentRange(periodType, currentPeriodDate);

        // The current range already covers one period, so the end is pushed by the remaining
        // periodsCount - 1. For DAY with 3 periods the range runs from today 00:00 to the day
        // after tomorrow 23:59:59.999.
        final int diff = periodsCount - 1;
        if (diff == 0) return currentRange;

        cal.setTime(currentRange.first);
        cal.add(Period.getCalendarField(periodType), diff);

        return NonNullPair.of(currentRange.first, getCurrentRange(periodType, cal.getTime()).second);
    }

    /**
     * Получить верхнюю или нижнюю границу часа для заданной даты
     *
     * @param date    Дата (и время с 00-ой минутой), вокруг которой вычисляем границы часа
     * @param isMin Левая (нижняя) граница? <T>true</T> - левая (00:00.000), <T>false</T> - правая (59:59.999)
     * @return Левая или правая граница часа
     */
    @NonNull
    public static Date setHourBound(@NonNull final Date date, final boolean isMin) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The date and hour are kept; only the finer fields move.
        calendar.set(Calendar.MINUTE, isMin ? 0 : 59);
        calendar.set(Calendar.SECOND, isMin ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, isMin ? 0 : 999);

        return calendar.getTime();
    }

    /**
     * Получить верхнюю или нижнюю границу минуты для заданной даты
     *
     * @param date    Дата (и время), вокруг которой вычисляем границы минуты
     * @param isMin Левая (нижняя) граница? <T>true</T> - левая (00.000), <T>false</T> - правая (59.999)
     * @return Левая или правая граница минуты
     */
    @NonNull
    private static Date setMinuteBound(@NonNull final Date date, final boolean isMin) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, isMin ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, isMin ? 0 : 999);

        return calendar.getTime();
    }

    /**
     * Получить диапазон дат на основании типа периода и текущей даты (сейчас или переданное <T>currentPeriodDate</T>)
     *
     * @param periodType         Тип периода
     * @param currentPeriodDate Период, для указанной даты которого формируем результат (если не указан, используется текущая дата)
     * @return Возвращаемые параметры устанавливает на границы текущего (на момент выполнения) периода
     * @throws IllegalArgumentException Передан неизвестный код типа поля календарно-временной дисретизации
     */
    @NonNull
    public static NonNullPair<Date, Date> getCurrentRange(@NonNull final Period periodType, @Nullable Date currentPeriodDate)
            throws IllegalArgumentException {

        // Null means now.
        if (currentPeriodDate == null)
            currentPeriodDate = new Date();

        switch (periodType) {
            case MONTH:
                // startOfMonth and endOfMonth already set the day bounds, and applying
                // withDayBound again does not change them.
                return NonNullPair.of(withDayBound(startOfMonth(currentPeriodDate), true), withDayBound(endOfMonth(currentPeriodDate), false));
            case YEAR:
                return NonNullPair.of(withDayBound(startOfYear(currentPeriodDate), true), withDayBound(endOfYear(currentPeriodDate), false));
            case DAY:
                return NonNullPair.of(withDayBound(currentPeriodDate, true), withDayBound(currentPeriodDate, false));
            case HOUR:
                return NonNullPair.of(setHourBound(currentPeriodDate, true), setHourBound(currentPeriodDate, false));
            case MINUTE:
                return NonNullPair.of(setMinuteBound(currentPeriodDate, true), setMinuteBound(currentPeriodDate, false));
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
    }

    /**
     * Получить диапазон дат следующего периода относительно указанной даты (если не указана, используется текущая)
     *
     * @param periodType Тип периода
     * @return Возвращаемые параметры устанавливает на границы периода, следующего за указанным
     * @throws IllegalArgumentException Передан неизвестный код типа поля календарно-временной дисретизации
     */
    @NonNull
    public static NonNullPair<Date, Date> getNextRange(@NonNull final Period periodType, @Nullable final Date currentPeriodDate)
            throws IllegalArgumentException {

        // Without a date the calendar stays at now.
        final Calendar cal = Calendar.getInstance();
        if (currentPeriodDate != null)
            cal.setTime(currentPeriodDate);

        switch (periodType) {
            case MONTH:
                // Clamping on add keeps the result inside the next month, so its bounds are right
                // even from the 31st.
                cal.add(Calendar.MONTH, 1);
                return NonNullPair.of(withDayBound(startOfMonth(cal.getTime()), true), withDayBound(endOfMonth(cal.getTime()), false));
            case YEAR:
                cal.add(Calendar.YEAR, 1);
                return NonNullPair.of(withDayBound(startOfYear(cal.getTime()), true), withDayBound(endOfYear(cal.getTime()), false));
            case DAY:
                cal.add(Calendar.DATE, 1);
                return NonNullPair.of(withDayBound(cal.getTime(), true), withDayBound(cal.getTime(), false));
            case HOUR:
                cal.add(Calendar.HOUR_OF_DAY, 1);
                return NonNullPair.of(setHourBound(cal.getTime(), true), setHourBound(cal.getTime(), false));
            case MINUTE:
                cal.add(Calendar.MINUTE, 1);
                return NonNullPair.of(setMinuteBound(cal.getTime(), true), setMinuteBound(cal.getTime(), false));
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }
    }

    /**
     * Найти на шкале времени начало периода для заданной даты
     * (например, для дня - 00:00:00.000, для месяца - 1-ое число 00:00:00.000)
     *
     * @param periodType   Период
     * @param inPeriodDate Метка даты внутри данного искомого периода
     * @return Дата начала
     * @throws IllegalArgumentException Передан неизвестный код типа поля календарно-временной дисретизации
     */
    @NonNull
    private static Date truncateToPeriod(@NonNull final Period periodType, @NonNull final Date inPeriodDate) throws IllegalArgumentException {

        // Only DAY, HOUR and MINUTE are passed in from getPeriodRanges. MONTH and YEAR set every
        // finer field explicitly.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(inPeriodDate);

        switch (periodType) {
            case DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                // проваливаемся дальше: обнуляем и более мелкие поля
            case HOUR:
                calendar.set(Calendar.MINUTE, 0);
                // проваливаемся дальше: обнуляем и более мелкие поля
            case MINUTE:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case MONTH:
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case YEAR:
                calendar.set(Calendar.MONTH, Calendar.JANUARY);
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
                throw new IllegalArgumentException("Unknown period: " + periodType.name());
        }

        return calendar.getTime();
    }
}
