/*
 * Turns model values (prices, phone and document digits, ISO date strings, vehicles, funds, zone
 * types) into display text for Brazilian Portuguese screens, plus a few matching parsers. Most
 * date helpers read "yyyy-MM-dd'T'HH:mm:ss", with an optional literal Z, as UTC and then print in
 * another pattern. fillTemplate chains replaceRegex and replaceVehiclePlaceholders over the
 * session user's name and vehicles, and returns null when any bracketed placeholder is left. The
 * only shared state is the fixed locale and time zones and the lazily built distanceFormat. The
 * short aliases near the end forward to the main formatters.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import config.AppConfig2;
import session.SessionStore;
import core.UploadSource;

import br.com.dormerix.zonaazul.model.Funds;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.jalravo.bhz.R;

import app.databinding2.MonthNames;
import mode.ActivationMode;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract, with every member static, so it cannot be instantiated directly and is used through
 * the class name.
 */
public abstract class PriceFormatter {

    /**
     * The pt-BR locale makes the decimal separator a comma and the grouping separator a dot, and
     * gives Portuguese month and day names wherever it is passed.
     */
    public static final Locale locale = new Locale("pt", "BR");
    public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
    /**
     * Used only where a value must be shown in this zone, by formatDateBrazil and referenceDate;
     * the other date helpers print in the device's default zone.
     */
    public static final TimeZone brazilTimeZone = TimeZone.getTimeZone("Brazil/East");

    /** Joins a screen title and the name after it with one space, as in the welcome title. */
    public static final String TITLE_FORMAT = "%s %s";

    /**
     * A null value gives "". A whole value drops its decimals and a fractional one keeps two:
     * 12.0f gives "R$ 12" and 12.5f gives "R$ 12,50".
     */
    public static String formatReal(Float value) {
        if (value != null) {
            // The fraction test is only true for positive fractions, so -1.5f takes "%.0f" and
            // prints "R$ -2" (the formatter rounds half up).
            String format = value - value.intValue() > 0.0f ? "%.02f" : "%.0f";
            return "R$ " + String.format(locale, format, value);
        }
        return "";
    }

    /**
     * Rounds to the nearest whole number and groups thousands with dots, so 1234.6f gives "R$
     * 1.235". Null, zero and negative values all give "-".
     */
    public static String formatRoundedCurrency(Float value) {
        if (value != null && value > 0.0f) {
            return "R$ " + String.format(locale, "%,d", Math.round(value));
        }
        return "-";
    }

    /**
     * Parentheses, hyphens and spaces are stripped first, so an already formatted number is
     * re-formatted from its bare characters; null or empty gives "".
     */
    public static String formatPhone(String string) {
        if (string != null && string.isEmpty() == false) {
            string = string.replace("(", "");
            string = string.replace(")", "");
            string = string.replace("-", "");
            string = string.replace(" ", "");

            // Lengths 9, 11 and 14 get five characters in the block before the hyphen, any other
            // length gets four.
            boolean hasSpecialDigit = Arrays.asList(9, 11, 14).contains(string.length());

            int spaceOneDigitsCount = (hasSpecialDigit ? 5 : 4);

            if (string.length() >= 10) {
                // With a plus sign, the first three characters are the country part and the next
                // two the area code: "+5511987654321" (14 characters, five-digit block) gives
                // "(+55) 11 98765-4321".
                if (string.contains("+")) {
                    String partOne = string.substring(0, 3);
                    String partTwo = string.substring(3, 5);
                    String partThree = string.substring(5, Math.min(spaceOneDigitsCount + 5, string.length()));
                    String partFour = string.substring(Math.min(spaceOneDigitsCount + 5, string.length()));
                    string = "(" + partOne + ") " + partTwo + " " + partThree + "-" + partFour;

                    return string;
                } else {
                    // Without a plus sign the first two characters are the area code:
                    // "11987654321" gives "(11) 98765-4321" and "1133334444" gives "(11)
                    // 3333-4444".
                    String partOne = string.substring(0, 2);
                    String partTwo = string.substring(2, Math.min(spaceOneDigitsCount + 2, string.length()));
                    String partThree = string.substring(Math.min(spaceOneDigitsCount + 2, string.length()));
                    string = "(" + partOne + ") " + partTwo + "-" + partThree;

                    return string;
                }
            } else {
                // Under ten characters there is no area code: "987654321" gives "98765-4321" and
                // "33334444" gives "3333-4444"; strings shorter than the block end with a bare
                // hyphen, such as "123-".
                String partOne = string.substring(0, Math.min(spaceOneDigitsCount, string.length()));
                String partTwo = string.substring(Math.min(spaceOneDigitsCount, string.length()));
                string = partOne + "-" + partTwo;

                return string;
            }
        }

        return "";
    }

    /**
     * The length is checked before spaces are removed, and hyphens are not removed, so "ABC-1D23"
     * is rejected while "ABC1D23" passes; "ABC1234" fails because its fifth character must be a
     * letter.
     */
    public static boolean isValidPlate(String string) {
        if (string != null && string.length() >= 7) {
            // Three letters, a digit, a letter and two digits
            return Pattern.matches("[a-zA-Z]{3}[0-9][a-zA-Z][0-9]{2}", string.replace(" ", ""));
        }
        return false;
    }

    /**
     * Null counts as not positive instead of throwing on unboxing.
     */
    public static Boolean isPositive(Float value) {
        return value == null ? false : value > 0f;
    }

    /**
     * Null or empty text gives "". The font color is chosen by UploadSource.isRunningDarkTheme and
     * wraps either the matched fragment or, when the fragment is null or empty, the whole text.
     */
    public static String highlightMatch(Context c, String text, String fragment) {
        String highlightColor = UploadSource.isRunningDarkTheme(c) ? "#FFFFFF" : "#8D8D8D";
        String result = "";

        if (text != null && text.isEmpty() == false) {
            if (fragment != null && fragment.isEmpty() == false) {
                // Computed before the containment test; matchStart is -1 when the fragment is
                // absent, but both values are only used inside the branch where it is present.
                int matchStart = text.toLowerCase().indexOf(fragment.toLowerCase());
                int matchEnd = Math.min(matchStart + fragment.length(), text.length());

                if (text.toLowerCase().contains(fragment.toLowerCase())) {
                    String match = text.substring(matchStart, matchEnd);

                    // Every case-insensitive occurrence is replaced with the first occurrence's
                    // own casing: text "Rua rua" with fragment "RUA" gives both as "Rua" inside
                    // font tags. Quoting keeps regex characters in the match and "$" or "\" in the
                    // replacement literal.
                    result = text
                            .replaceAll("(?i)" + Pattern.quote(match),
                                    Matcher.quoteReplacement("<font color='" + highlightColor + "'>" + match + "</font>"));

                } else {
                    result = text;
                }

            } else {
                // An empty fragment highlights the whole text rather than nothing.
                result = "<font color='" + highlightColor + "'>" + text + "</font>";
            }
        }

        return result;
    }

    /**
     * Null or strings shorter than eight characters give "".
     */
    public static String formatCode(String string) {
        if (string == null || string.isEmpty() || string.length() < 8) {
            return "";
        }

        // The sixth character's code is raised by 17 and the hyphens then become spaces, so
        // "ABC-1234" (index 5 is '2', code 50) becomes "ABC 1C34".
        char last = (char)(string.charAt(5) + 17);
        StringBuilder sb = new StringBuilder(string);
        sb.setCharAt(5, last);

        string  = sb.toString();
        string = string.replace("-", " ");
        return string;
    }

    /**
     * Expects at least 14 characters, since each append reads a fixed range and a shorter string
     * throws; characters past the fourteenth are dropped. "12345678000195" gives
     * "12.345.678/0001-95".
     */
    public static String formatCnpj(String string) {
        if (string != null && string.isEmpty() == false) {
            StringBuilder sb = new StringBuilder();

            // 99.999.999/9999-99
            sb.append(string, 0, 2).append(".");
            sb.append(string, 2, 5).append(".");
            sb.append(string, 5, 8).append("/");
            sb.append(string, 8, 12).append("-");
            sb.append(string, 12, 14);

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Expects at least 11 characters for the same reason; "12345678901" gives "123.456.789-01".
     */
    public static String formatCpf(String string) {
        if (string != null && string.isEmpty() == false) {
            StringBuilder sb = new StringBuilder();

            // 999.999.999-99
            sb.append(string, 0, 3).append(".");
            sb.append(string, 3, 6).append(".");
            sb.append(string, 6, 9).append("-");
            sb.append(string, 9, 11);

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Null or anything under five characters is returned unchanged; longer input is split after
     * its fifth character, so "01310100" gives "01310-100".
     */
    public static String formatCep(String string) {
        if (string != null && string.isEmpty() == false && string.length() >= 5) {
            // Removing hyphens first lets already formatted input such as "01310-100" come out the
            // same.
            if (string.contains("-")) string = string.replace("-", "");

            // 99999-999
            StringBuilder sb = new StringBuilder();
            sb.append(string, 0, 5).append("-");
            sb.append(string.substring(5));

            string = sb.toString();
            return string;
        }
        return string;
    }

    /**
     * A null replacement leaves the source untouched, which is how fillTemplate keeps placeholders
     * that have no data so its final check can reject the template.
     */
    public static String replaceRegex(String source, String regex, String replacement) {
        Pattern pattern;
        Matcher matcher;
        String result = source;

        // The replacement goes through Matcher.replaceAll, so "$" and "\" in it are read as group
        // references and escapes.
        if (replacement != null) {
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(source);

            if (matcher.find()) result = matcher.replaceAll(replacement);
        }

        return result;
    }

    /**
     * Null vehicles, or a source with no match, return the source unchanged.
     */
    public static String replaceVehiclePlaceholders(String source, String regex, RealmList<Vehicle> vehicles, boolean returnPlate) {
        Pattern pattern;
        Matcher matcher;
        String result = source;

        if (vehicles != null) {
            pattern = Pattern.compile(regex);
            matcher = pattern.matcher(source);

            String registrationPlateSuffix = null;
            String matched = null;

            // Only the first match's captured digits are used, and every occurrence of the pattern
            // is replaced with the same result even if the others carry other digits.
            if (matcher.find()) {
                matched = matcher.group(1);

                for (Vehicle v : vehicles) {
                    String plate = v.getRegistrationPlate();
                    String model = plate;

                    if (v.getBrand() != null && v.getModel() != null) {
                        model = v.getBrand() +" "+ v.getModel();
                    }

                    // The first vehicle whose plate ends with the digits wins: with plate
                    // "ABC1D23" the text "[registrationPlateSuffix:23]" becomes "ABC1D23", or,
                    // when returnPlate is false, brand and model joined by a space (the plate if
                    // either is null).
                    if (matched != null) {
                        if (plate.endsWith(matched)) {
                            registrationPlateSuffix = plate;

                            if (returnPlate) {
                                return matcher.replaceAll(registrationPlateSuffix);
                            } else {
                                return matcher.replaceAll(model);
                            }
                        } else {
                            // When a vehicle does not match, the placeholder is replaced with its
                            // own digits, so if no vehicle matches the text ends up as "23"; later
                            // matching vehicles are never reached because the pattern no longer
                            // occurs.
                            result = matcher.replaceAll(matched);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns null for a null source and also whenever any "[...]" or "{...}" remains after all
     * replacements.
     */
    public static String fillTemplate(Context c, String source) {
        // A null user leaves firstName, fullName and vehicles null, so their placeholders stay and
        // the template is rejected.
        if (source == null) return null;
        String regex, result = source;

        User sessionUser = SessionStore.getUser();

        String firstName = null;
        String fullName = null;

        RealmList<Vehicle> vehicles = null;

        if (sessionUser != null) {
            if (sessionUser.getName() != null) {
                fullName = sessionUser.getName();
                // The full name is capitalized before splitting, so the first name shares its
                // casing: "aaa BBB" gives fullName "Aaa Bbb" and firstName "Aaa".
                fullName = capitalizeWords(fullName);

                // Empty pieces from leading or doubled spaces are skipped, so the first non-empty
                // word is taken.
                for (String n : fullName.split(" ")) {
                    if (n.isEmpty() == false) {
                        firstName = n;
                        break;
                    }
                }
            }

            // Get all vehicles
            vehicles = sessionUser.getVehicles();
        }

        // firstName
        regex = "\\[firstname\\]|\\[firstName\\]|\\{firstname\\}|\\{firstName\\}";
        // Each name accepts square or curly brackets and two casings of the key.
        result = replaceRegex(result, regex, firstName);

        // fullName
        regex = "\\[fullname\\]|\\[fullName\\]|\\{fullname\\}|\\{fullName\\}";
        result = replaceRegex(result, regex, fullName);

        // Vehicles
        regex = "\\[registrationPlateSuffix:(\\d+)\\]";
        // Plate placeholders use the digits after the colon as a plate suffix; model placeholders
        // follow with the same matching rules.
        result = replaceVehiclePlaceholders(result, regex, vehicles, true);

        regex = "\\[modelNameSuffix:(\\d+)\\]";
        result = replaceVehiclePlaceholders(result, regex, vehicles, false);


        // Preferred vehicle
        Vehicle v = SessionStore.getPreferredVehicle(c);

        if (v != null) {
            String plate = v.getRegistrationPlate();
            String model = plate;

            if (v.getBrand() != null && v.getModel() != null) {
                model = v.getBrand() +" "+ v.getModel();
            }

            regex = "\\[registrationPlate:preferred\\]";
            result = replaceRegex(result, regex, plate);

            regex = "\\[modelName:preferred\\]";
            result = replaceRegex(result, regex, model);
        }

        // Template not filled if any [placeholder] remains
        Pattern p;
        Matcher m;
        boolean filled = false;

        String reg1 = "(\\[.+?\\])";
        String reg2 = "(\\{.+?\\})";

        // Any bracketed text left counts, including brackets that were never placeholders, so such
        // templates always come back null.
        p = Pattern.compile(reg1+"|"+reg2);
        m = p.matcher(result);

        while (m.find()) filled = true;

        // The flag is set true when the loop finds any leftover, and true then selects null.
        return filled ? null : result;
    }

    /**
     * Needs at least 12 characters; whatever follows the twelfth becomes the last group, so
     * "1234567890123456" gives "1234 5678 9012 3456". Null or empty gives "".
     */
    public static String formatGroupedDigits(String string) {
        if (string != null && string.isEmpty() == false) {
            StringBuilder sb = new StringBuilder();

            // 9999 9999 9999 9999
            sb.append(string, 0, 4).append(" ");
            sb.append(string, 4, 8).append(" ");
            sb.append(string, 8, 12).append(" ");
            sb.append(string.substring(12));

            string = sb.toString();
            return string;
        }
        return "";
    }

    /**
     * A new VehicleEffectTask is built on every call, so the allowSpaces setting from one call
     * never carries into the next.
     */
    public static String normalize(String source, boolean filter) {
        VehicleEffectTask t = new VehicleEffectTask();
        t.allowSpaces = filter;
        return t.normalize(source);
    }

    /**
     * Uses the pt-BR locale for any month or day names in the pattern and the device's default
     * zone.
     */
    public static String formatDatePattern(String pattern, Date date) {
        if (date == null) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, PriceFormatter.locale);
        return sdf.format(date);
    }

    /**
     * Null or unparsable input gives null; otherwise the ISO string is read as UTC and printed
     * with the given pattern.
     */
    public static String formatDateStringPattern(String date, String pattern) {
        if (date == null) return null;
        Date dateObject = parseIsoDateTime(date);
        return dateObject == null ? null : formatDatePattern(pattern, dateObject);
    }

    /**
     * Null gives "-"; the time is printed in the device's default zone and locale.
     */
    public static String formatTime(String date) {
        if (date == null) return "-";
        Date dateObj = parseIsoDateTime(date);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateObj);
    }

    public static String formatTimeUpper(Date date) {
        if (date == null) { return ""; }
        return new SimpleDateFormat("HH:mm", locale).format(date).toUpperCase();
    }

    /**
     * Null input or a string that does not parse as "yyyy-MM-dd" gives null.
     */
    public static String formatDateBrazil(Context context, String date) {
        if (date == null) {
            return null;
        }

        // Parsed in the device's default zone, so the date is taken as that zone's midnight.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date dateObj;
        try {
            dateObj = df.parse(date);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        if (dateObj == null) { return ""; }

        // The output pattern comes from a string resource, is printed in Brazil/East with pt-BR
        // names and is upper-cased.
        DateFormat df2 = new SimpleDateFormat(context.getString(R.string.global_date_format2), PriceFormatter.locale);
        df2.setTimeZone(brazilTimeZone);
        return df2.format(dateObj).toUpperCase();
    }

    /**
     * Null or unparsable input gives null after printing the stack trace.
     */
    public static Date parseIsoDate(String string) {
        if (string == null) return null;

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        // A "Z" anywhere switches to a pattern that needs a literal Z right after the seconds;
        // either way the time is read as UTC. DateFormat.parse ignores text left after the
        // pattern, so "...:00.123" parses but "...:00.123Z" does not.
        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        try {
            return df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null gives "--/--/----" but unparsable input gives null.
     */
    public static String formatIsoDate(String string) {
        if (string == null) { return "--/--/----"; }

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        Date date;
        try {
            date = df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        if (date == null) { return "--/--/----"; }

        // The day is the one in the device's default zone, from a time read as UTC.
        DateFormat newDf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        string = newDf.format(date);

        return string;
    }

    /**
     * Null or unparsable input gives null; the caller's pattern is applied with the device's
     * locale and zone.
     */
    public static String formatIsoWithPattern(String string, String pattern) {
        if (string == null) { return null; }

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        Date date;
        try {
            date = df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat newDf = new SimpleDateFormat(pattern, Locale.getDefault());

        if (date != null) {
            string = newDf.format(date);
        } else {
            return null;
        }

        return string;
    }

    /**
     * Date and time a checkout was looked up ("reference date"), read as ISO UTC and shown in the
     * Brazil/East zone as "dd/MM/yyyy HH:mm". A value that does not parse is returned as-is.
     */
    public static String referenceDate(String string) {
        if (string == null) { return ""; }
        Date date = parseIsoDate(string);
        if (date == null) { return string; }
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm", PriceFormatter.locale);
        df.setTimeZone(brazilTimeZone);
        return df.format(date);
    }

    /**
     * Null gives null. The output ends in a literal Z, so parseIsoDateTime reads it back as the
     * same UTC time.
     */
    public static String formatIsoUtc(Date date) {
        if (date == null) return null;

        String isoDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        // Locale.US keeps the digits ASCII whatever the device language is.
        DateFormat df = new SimpleDateFormat(isoDateFormat, Locale.US);

        df.setTimeZone(utcTimeZone);
        return df.format(date);
    }

    /**
     * Null or unparsable input gives null; otherwise "HH:mm" in the device's default zone.
     */
    public static String formatIsoTime(String string) {
        if (string == null) { return null; }

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        Date date;
        try {
            date = df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        string = df2.format(date);

        return string;
    }

    /**
     * Null or unparsable input gives null; otherwise "dd/MM" in the device's default zone.
     */
    public static String formatIsoDayMonth(String string) {
        if (string == null) { return null; }

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        Date date;
        try {
            date = df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        DateFormat newDf = new SimpleDateFormat("dd/MM", Locale.getDefault());

        if (date != null) {
            string = newDf.format(date);
        } else {
            return null;
        }

        return string;
    }

    /**
     * Parses exactly as parseIsoDate does; this is the version used by formatDateStringPattern,
     * formatTime, formatParkingElapsed and parseDate.
     */
    public static Date parseIsoDateTime(String string) {
        if (string == null) return null;

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        try {
            return df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hours are not wrapped at 24: 90,061,000 ms gives "25:01:01", or "25:01" when includeHours is
     * false (seconds are then dropped).
     */
    public static String formatDuration(long diffInMs, boolean includeHours) {
        // The division is on longs, so it truncates before Math.floor runs and the floor changes
        // nothing.
        long seconds = (long)(Math.floor(diffInMs / 1000) % 60);
        long minutes = (long)(Math.floor(diffInMs / 1000 / 60) % 60);
        long hours = (long)Math.floor(diffInMs / 1000 / 3600);

        if (includeHours) {
            return String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(),"%02d:%02d", hours, minutes);
    }

    /**
     * Negative input gives "00:00". Minutes wrap at 60 and hours are dropped: 3,723,000 ms gives
     * "02:03".
     */
    public static String formatMinutesSeconds(long elapsedTimeMs) {
        if (elapsedTimeMs < 0) return "00:00";
        long seconds = (long)(Math.floor(elapsedTimeMs / 1000) % 60);
        long minutes = (long)(Math.floor(elapsedTimeMs / 1000 / 60) % 60);
        return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
    }

    /**
     * Elapsed time from the entrance date to the current clock, as "HH:mm" from formatDuration; a
     * null parking or entrance date gives "-".
     */
    public static String formatParkingElapsed(ParkingCheckout parking) {
        String result = "-";

        if (parking != null && parking.getEntranceDate() != null) {
            Date entrance = parseIsoDateTime(parking.getEntranceDate());
            Date now = new Date();

            long diffInMs = now.getTime() - entrance.getTime();
            result = formatDuration(diffInMs, false);
        }

        return result;
    }

    /**
     * Each run of letters, in any script, becomes one upper-case letter followed by lower case;
     * digits and punctuation are kept and break words, so "d'AGUA" gives "D'Agua". Null gives "".
     */
    public static String capitalizeWords(String string) {
        if (string == null) return "";

        StringBuffer resultString = new StringBuffer();
        // The case-insensitive flag does not change the result, since \p{L} matches letters of
        // either case.
        Pattern pattern = Pattern.compile("(\\p{L})(\\p{L}*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(string);

        while (matcher.find()) {
            matcher.appendReplacement(resultString,
                    ( matcher.group(1) != null ? matcher.group(1).toUpperCase() : "" ) +
                            ( matcher.group(2) != null ? matcher.group(2).toLowerCase() : "" ));
        }

        matcher.appendTail(resultString);
        return resultString.toString();
    }

    /**
     * Null gives null; pt-BR grouping gives 12345 as "12.345 km".
     */
    public static String formatKm(Long numberOfKm) {
        if (numberOfKm == null) { return null; }

        String number = NumberFormat.getInstance(locale).format(numberOfKm);
        String formatted = number + " km";

        return formatted;
    }

    public static HashMap<String, String> parseQueryParams(String string) {
        if (string == null) { return null; }

        HashMap<String, String> params = new HashMap<>();
        Uri url = Uri.parse(string);
        // The query comes from Uri.getQuery, which is already decoded before it is split on "&".
        String[] pairs = url.getQuery() == null ? null : url.getQuery().split("&");

        if (pairs != null) {
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                String key = idx > 0 ? pair.substring(0, idx) : pair;

                if (params.containsKey(key) == false) {
                    String value = null;
                    // Runs only when idx > 0, so ++idx moves past the "=" only then; an empty
                    // value after "=" stays null.
                    if (idx > 0 && pair.length() > ++idx) { value = pair.substring(idx); }
                    params.put(key, value);
                }
            }
        }

        return params;
    }

    /**
     * Null funds give "0". Amount mode is used only when showAsAmount is true and an amount
     * exists; otherwise the cads count is shown.
     */
    public static SpannableString formatFunds(Context context, Funds funds, boolean descriptive) {
        SpannableString result = new SpannableString("0");
        if (funds == null) return result;

        // The inner null check repeats the outer condition, so the 0f fallback is not reached.
        if (Boolean.TRUE.equals(funds.getShowAsAmount()) && funds.getAmount() != null) {
            Float amount = funds.getAmount() != null ? funds.getAmount() : 0f;

            float cents = amount - amount.intValue();

            NumberFormat f = NumberFormat.getInstance(locale);
            if (cents > 0) { f.setMinimumFractionDigits(2); }
            // pt-BR grouping and comma: 1234.5 gives "1.234,50". Whole amounts get no decimals and
            // no comma, which is why the span is only set when there are cents.
            String formatted = f.format(new BigDecimal(amount));

            SpannableString formattedSpannable = new SpannableString(formatted);

            if (cents > 0) {
                formattedSpannable = new SpannableString(formatted);
                // Shrinks the comma and the digits after it to 60% of the text size.
                formattedSpannable.setSpan(new RelativeSizeSpan(0.6f), formatted.indexOf(","), formattedSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (descriptive) {
                result = formattedSpannable;
            } else {
                result = new SpannableString(TextUtils.concat("R$ ", formattedSpannable));
            }

            return result;
        }

        // A null count is shown as "0".
        Integer cads = funds.getCads();

        String cadsStr = "0";
        if (cads != null) { cadsStr = cads.toString(); }

        String formatted = "" + cadsStr;

        if (descriptive == false) {
            // The plural name from AppConfig2 is used only above one, so zero and null take the
            // singular, giving for example "0" plus the singular name; descriptive mode shows the
            // number alone.
            String card = cads != null && cads > 1 ?
                    AppConfig2.getCardPluralName(context) :
                    AppConfig2.getCardSingularName(context);

            cadsStr = cads != null ? cads.toString() : "0";

            formatted = cadsStr + " " + card;
        }

        return new SpannableString(formatted);
    }

    /**
     * Null gives "". pt-BR NumberFormat keeps up to three decimals, so 1234.5f gives "1.234,5";
     * the exact binary value of the float is rounded away, so 0.1f gives "0,1".
     */
    public static String formatNumber(Context c, Float number) {
        if (number == null) { return ""; }

        UploadSource.isRunningDarkTheme(c);

        String formatted;
        BigDecimal bigDecimal = new BigDecimal(number);

        NumberFormat nf = NumberFormat.getInstance(locale);
        formatted = nf.format(bigDecimal);

        formatted = new StringBuilder().append(formatted).toString();
        return formatted;
    }

    /**
     * Null gives "". Whole values show decimals only when showCents is set: 5f gives "5" or
     * "5,00", while 5.25f gives "5,25" either way.
     */
    public static String formatDecimal(Float number, boolean showCents) {
        if (number == null) { return ""; }
        float centsPart = number - number.intValue();
        String format = "%.0f";

        if (centsPart > 0 || showCents) {
            // Both branches reaching here pick "%.02f", since this line only runs when cents exist
            // or showCents is set.
            format = centsPart > 0 ? "%.02f" : showCents ? "%.02f" : "%.0f";
        }

        return String.format(locale, format, number);
    }

    /**
     * A null end date gives the "now" option title from resources.
     */
    public static String describeSchedule(Context context, Date endDate) {
        if (endDate == null) {
            int default_ = R.string.public_parking_activation_option_zone_type_template_schedule_option_now_title;
            return context.getString(default_);
        }

        Date now = new Date();
        // Compares only day-of-month numbers in the device zone; the "dd/MM " prefix is added when
        // today's day number is smaller than the end date's, otherwise only the hour is filled in.
        String day = now.getDate() < endDate.getDate() ? new SimpleDateFormat("dd/MM", Locale.getDefault()).format(endDate) + " " : "";
        String hour = new SimpleDateFormat("H", Locale.getDefault()).format(endDate);

        String format = context.getString(R.string.public_parking_activation_option_zone_type_template_schedule_option_title);
        return String.format(format, day, hour);
    }

    /**
     * A null zone type or count gives the "select" text from resources.
     */
    public static String describeZoneTypeTime(Context context, ZoneType zoneType, Integer numCads) {
        if (zoneType == null || numCads == null) {
            return context.getString(R.string.global_select);
        }

        // In ZoneTypeOption mode only the zone name is shown, with no time or price.
        if (AppConfig2.getActivationMode() != null && AppConfig2.getActivationMode().equals(ActivationMode.ZoneTypeOption)) {
            return zoneType.getName();
        }

        int maxCads = zoneType.getMaxCads();
        // The count is capped at the zone's maximum before hours are worked out; a missing factor
        // gives zero hours.
        int cads = Math.min(maxCads, numCads);
        float numHours = cads * (zoneType.getFactor() != null ? zoneType.getFactor().floatValue() : 0f);

        // Zero and one both take the singular card label.
        String card = context.getString(cads <= 1 ? R.string.global_card_singular : R.string.global_card_plural);

        boolean compact = AppConfig2.isCompactMode();

        String hourLabel, minuteLabel, hourPlural;

        if (compact == false) {
            hourLabel = context.getString(R.string.time_hour_singular);
            minuteLabel = " "+ context.getString(R.string.global_minute_plural);
            hourPlural = " "+ context.getString(R.string.global_hour_plural).toLowerCase();
        } else {
            hourLabel = "1H";
            hourPlural = "H";
            minuteLabel = "M";
        }

        String result = hourLabel;

        // Under an hour is shown in whole minutes: factor 0.5 with one cad gives 60 × 0.5 = 30
        // minutes. Exactly one hour keeps hourLabel, and more than one truncates to whole hours,
        // so three cads at factor 1 give "3" plus the plural label.
        if (numHours < 1) {
            result = String.format(Locale.getDefault(), "%d%s", (int)(60*numHours), minuteLabel);
        }

        else if (numHours > 1) {
            result = String.format(Locale.getDefault(), "%d%s", (int)numHours, hourPlural);
        }

        if (compact) {
            // Compact mode gives the upper-cased name, the duration ("30M", "1H", "3H") and the
            // zone price from formatSignedCurrency.
            result = ((zoneType.getName() != null) ? zoneType.getName() : "").toUpperCase() +" - "+ result + ": " + formatSignedCurrency(zoneType.getPrice(), false);

        } else {
            // Normal mode gives count, card label and duration, as in "1 card = 30 minutes" with
            // the resource labels.
            result = String.format(Locale.getDefault(), "%d %s = %s", cads, card, result);
        }

        return result;
    }

    /**
     * The model wins over the alias; a missing or empty model falls back to the alias, and with
     * neither the result is "".
     */
    public static String describeVehicle(Vehicle vehicle) {
        if (vehicle == null) {
            return "";

        } else if (vehicle.getModel() != null && vehicle.getModel().isEmpty() == false) {
            return vehicle.getModel();

        } else if (vehicle.getAlias() != null && vehicle.getAlias().isEmpty() == false) {
            return vehicle.getAlias();
        }

        return "";
    }

    /**
     * Brand and model joined by a space; either alone is returned alone, and neither (or null)
     * gives "".
     */
    public static String formatVehicleBrand(VehicleBrand value) {
        String formatted = "";

        if (value == null) { return formatted; }

        if (value.getModel() != null) { formatted = value.getModel(); }

        if (value.getBrand() != null) {
            String model = formatted.isEmpty() == false ? " " + formatted : "";
            formatted = value.getBrand() + model;
        }

        return formatted;
    }

    /**
     * Null gives "" and unparsable input gives null.
     */
    public static String formatIsoDateTime(String string) {
        if (string == null) return "";

        String format = "yyyy-MM-dd'T'HH:mm:ss";

        if (string.contains("Z")) {
            format = format+"'Z'";
        }

        DateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(utcTimeZone);

        Date date;
        try {
            date = df.parse(string);
        } catch (final ParseException e) {
            e.printStackTrace();
            return null;
        }

        if (date == null) { return ""; }

        DateFormat newDf = new SimpleDateFormat("dd/MM \u00E0's' HH'h'mm", locale);
        string = newDf.format(date);

        return string;
    }

    /**
     * Same resource pattern as formatDateBrazil, but in the device's locale and zone instead of
     * pt-BR and Brazil/East; null gives "".
     */
    public static String formatDateUpper(Context c, Date date) {
        if (date == null) { return ""; }

        SimpleDateFormat sdf = new SimpleDateFormat(
                c.getString(R.string.global_date_format2),
                Locale.getDefault()
        );

        return sdf.format(date).toUpperCase();
    }

    /**
     * Null or empty gives null. Other HTML in the value passes through to Html.fromHtml unchanged.
     */
    public static Spanned highlightHtml(Context c, String value, boolean bold) {
        if (value == null || value.isEmpty()) return null;

        String startTag = bold ? "<b><font color='" : "<font color='";
        String colorBracket = "'>";
        String end1 = bold ? "</font></b>" : "</font>";

        // Closing tags are swapped only when an opening tag is present; the color is chosen by
        // UploadSource.isRunningDarkTheme and bold wraps it when requested.
        if (value.contains("<highlight>")) {
            String textColor = UploadSource.isRunningDarkTheme(c) ? "#FFFFFF" : "#27262C";
            String hlStart = startTag + textColor + colorBracket;

            value = value.replace("<highlight>", hlStart);
            value = value.replace("</highlight>", end1);
        }

        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Text that already holds "<u>" is parsed as it is; anything else is underlined as a whole.
     * Null or empty gives null.
     */
    public static Spanned underlineHtml(String value) {
        if (value == null || value.isEmpty()) return null;

        if (value.contains("<u>")) {
            return Html.fromHtml(value);
        }

        else return Html.fromHtml("<u>" + value + "</u>");
    }

    /**
     * Same tag swap as highlightHtml, but always bold with one fixed color whatever the theme.
     */
    public static Spanned highlightBlueHtml(String value) {
        if (value == null || value.isEmpty()) return null;

        String startTag = "<b><font color='#09B6F3'>";
        String endTag = "</font></b>";

        if (value.contains("<highlight>")) {
            value = value.replace("<highlight>", startTag);
            value = value.replace("</highlight>", endTag);
        }

        return Html.fromHtml(value);
    }

    /**
     * Same swap again, with plain bold and no color.
     */
    public static Spanned boldHighlightHtml(String value) {
        if (value == null || value.isEmpty()) return null;

        String startTag = "<b>";
        String endTag = "</b>";

        if (value.contains("<highlight>")) {
            value = value.replace("<highlight>", startTag);
            value = value.replace("</highlight>", endTag);
        }

        return Html.fromHtml(value);
    }

    /**
     * Values above 1000 are divided by 1000 and labeled "km", so 1500 gives "1,5 km" in pt-BR;
     * exactly 1000 stays in "m". One decimal is always shown.
     */
    public static String formatDistance(float value) {
        // Built once in the device's locale at first use and reused, so later locale changes do
        // not reach it.
        if (distanceFormat == null) {
            distanceFormat = NumberFormat.getInstance(Locale.getDefault());
        }

        distanceFormat.setMaximumFractionDigits(1);
        distanceFormat.setMinimumFractionDigits(1);

        String result;

        if (value > 1000) {
            result = distanceFormat.format((value / 1000)) + " km";
        } else {
            result = distanceFormat.format(value) + " m";
        }

        return result;
    }

    public static String formatCurrency(Float value) {
        return formatSignedCurrency(value, false);
    }

    /**
     * Null gives "". invert negates before formatting, so 12.5f with invert prints as negative
     * twelve reais fifty in the pt-BR currency format.
     */
    public static String formatSignedCurrency(Float value, boolean invert) {
        if (value == null) { return ""; }

        Float parsed = value;
        if (invert) parsed = 0f - parsed;

        // BigDecimal keeps the float's exact binary value, and the currency format rounds it to
        // two decimals.
        BigDecimal currency = new BigDecimal(parsed);
        NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
        return nf.format(currency);
    }

    /**
     * Returns an entry from one of the MonthNames lists.
     */
    public static String getLocalizedLabel(int index, int offset) {
        // Tests whether the locale string contains "en" anywhere, so any locale whose string holds
        // those letters picks the English list.
        final List<String> months = (Locale.getDefault().toString().contains("en") ? MonthNames.englishNames : MonthNames.portugueseNames);
        // index minus offset is clamped at zero from below only: index 3 with offset 1 reads entry
        // 2, and a larger result past the list's end throws.
        return months.get(Math.max(0, index - offset));
    }

    /**
     * Null until formatDistance first runs; public and mutable, so any caller sharing it sees the
     * one-decimal settings formatDistance applies.
     */
    public static NumberFormat distanceFormat;

    // The names below are the ones screens and bindings call; each is one of the formats above.

    public static final Locale LOCALE = locale;

    public static String formatPrice(Float value, boolean invert) {
        return formatSignedCurrency(value, invert);
    }

    public static String formatMoney(Float value, boolean invert) {
        return formatSignedCurrency(value, invert);
    }

    public static String formatValue(Float value, boolean invert) {
        return formatSignedCurrency(value, invert);
    }

    public static String formatAmount(Float value, boolean invert) {
        return formatSignedCurrency(value, invert);
    }

    public static Date parseDate(String string) {
        return parseIsoDateTime(string);
    }

    /**
     * The single-argument form gives the "dd/MM às HHhmm" text, while the two-argument form
     * applies the caller's pattern.
     */
    public static String formatDate(String string) {
        return formatIsoDateTime(string);
    }

    public static String formatDate(String string, String pattern) {
        return formatIsoWithPattern(string, pattern);
    }

    /**
     * Overload of the millisecond formatDuration: this one takes a checkout and measures from its
     * entrance to now.
     */
    public static String formatDuration(ParkingCheckout parking) {
        return formatParkingElapsed(parking);
    }

    public static String format(Float value, boolean invert) {
        return formatSignedCurrency(value, invert);
    }

    /**
     * A plate as screens show it: upper case, and the old pattern (three letters and four digits)
     * split by a hyphen, "ABC-1234"; a Mercosul plate ("ABC1D23") and anything else stay joined.
     * Null gives null.
     */
    public static String formatPlate(String plate) {
        if (plate == null) return null;
        // Hyphens and spaces go first, so "abc 1234" and "ABC-1234" both come out as "ABC-1234".
        String value = plate.replace("-", "").replace(" ", "").toUpperCase(locale);
        if (Pattern.matches("[A-Z]{3}[0-9]{4}", value)) {
            return value.substring(0, 3) + "-" + value.substring(3);
        }
        return value;
    }

    /**
     * The value of a key in a URL's query ("a=1&b=2"), URL-decoded; null when the query or the key
     * is absent. The first occurrence of a key wins, as in parseQueryParams.
     */
    public static String getQueryParam(String query, String key) {
        // Takes the query text itself, not a full URL as parseQueryParams does. Only the value is
        // decoded, not the key.
        if (query == null || key == null) return null;
        for (String pair : query.split("&")) {
            int idx = pair.indexOf("=");
            String name = idx > 0 ? pair.substring(0, idx) : pair;
            if (name.equals(key)) {
                // "a=" gives "" here, while parseQueryParams gives null for the same pair; a pair
                // without "=" gives null.
                return idx > 0 ? Uri.decode(pair.substring(idx + 1)) : null;
            }
        }
        return null;
    }

    /**
     * A tag serial number in blocks of four digits, the way the tag code is typed ("#### #### ####
     * ####"); for example "1234567890123456" gives "1234 5678 9012 3456". Null gives "".
     */
    public static String formatTagDigits(String serial) {
        if (serial == null) {
            return "";
        }
        // Spaces are removed first, so formatting twice gives the same result; any length works
        // and the last block may be short, as "123456" gives "1234 56".
        String digits = serial.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

}
