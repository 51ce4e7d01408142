package app.databinding2;

import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists the screens pick from: month names (indexed by Calendar.MONTH, January first), the
 * Brazilian states (UF), and the days and plate endings of the São Paulo traffic restriction.
 */
public final class MonthNames {
    public static final List<String> portugueseNames = Arrays.asList("Janeiro", "Fevereiro",
        "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro",
        "Dezembro");

    public static final List<String> englishNames = Arrays.asList("January", "February", "March",
        "April", "May", "June", "July", "August", "September", "October", "November", "December");

    /** The month names shown in the app, in Portuguese. */
    public static final ArrayList<String> names = new ArrayList<String>(portugueseNames);

    /** The 27 federative units, by their two-letter code, in alphabetical order. */
    public static final ArrayList<String> states = new ArrayList<String>(Arrays.asList("AC", "AL",
        "AP", "AM", "BA", "CE", "DF", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB", "PR", "PE",
        "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO"));

    /** The states, for the pickers that list them as their items. */
    public static final ArrayList<String> list = states;
    public static final ArrayList<String> items = states;
    public static final ArrayList<String> values = states;

    /**
     * The restriction's week, Monday to Friday: the id is the Calendar.DAY_OF_WEEK of the day and
     * the plate endings are those kept off the streets that day.
     */
    public static final ArrayList<TrafficRestrictionWeekDay> weekDays =
        new ArrayList<TrafficRestrictionWeekDay>(Arrays.asList(
            new TrafficRestrictionWeekDay(2, "1 e 2"),
            new TrafficRestrictionWeekDay(3, "3 e 4"),
            new TrafficRestrictionWeekDay(4, "5 e 6"),
            new TrafficRestrictionWeekDay(5, "7 e 8"),
            new TrafficRestrictionWeekDay(6, "9 e 0")));

    /** The restriction day's label, indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
    public static final ArrayList<String> weekDayNames = new ArrayList<String>(Arrays.asList(
        "RODÍZIO NO DOMINGO", "RODÍZIO NA SEGUNDA", "RODÍZIO NA TERÇA", "RODÍZIO NA QUARTA",
        "RODÍZIO NA QUINTA", "RODÍZIO NA SEXTA", "RODÍZIO NO SÁBADO"));

    private MonthNames() {
    }
}
