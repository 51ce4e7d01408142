/*
 * Shows app alerts and checks Brazilian document numbers and common form fields. The alert methods
 * all lead into showAlert. showAlert logs the alert to AnalyticsTracker, hides the alert shown
 * before and keeps the new one in currentAlert, so at most one alert from here is up at a time.
 * showResultError chooses the message and button for a failed request from its response or,
 * failing that, its throwable. Several validators rest on the modulo-11 check digit in
 * calculateModulo11Digit.
 */
package br.com.dormerix.zonaazul.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import br.com.jalravo.bhz.R;

import app.util.messages.AlertDialogHelper;
import app.analytics.AnalyticsTracker;
import app.analytics2.DialogFactory;
import failure.BaseFailure;
import errors.ErrorFilter;
import app.network.EndpointException;
import app.ui2.BaseActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ValidationUtils {

    public static HashMap errorCache;
    /**
     * The alert last shown by showAlert; the next showAlert call hides it and replaces it.
     */
    public static AlertDialogHelper currentAlert;

    /**
     * Multiplies each digit by the weight at the same index and reduces the sum modulo 11. A
     * remainder below 2 gives 0, otherwise the result is 11 minus the remainder. E.g. "12" with
     * weights 3, 2 sums 3+4=7, giving 4. weights needs at least as many Integer entries as the
     * slice has characters.
     */
    public static int calculateWeightedDigit(String stringSlice, ArrayList weights) {
        int sum = 0;
        for(int x = 0; x < stringSlice.length(); x++) {
            int digit = Character.getNumericValue(stringSlice.charAt(x));
            int weight = (int) weights.get(x);
            sum += digit*weight;
        }
        int sumMod11 = sum % 11;
        int finalCheckDigit = sumMod11 < 2 ? 0 : 11 - sumMod11;
        return finalCheckDigit;
    }

    /**
     * Aligns the digits with the end of ponderacao, so a string shorter than the weights uses only
     * the last weights. This lets CPF and CNPJ use one weight array for both check digits. Any
     * non-digit character makes parseInt throw NumberFormatException.
     */
    public static int calculateModulo11Digit(String s, int[] ponderacao) {
        String fator = s;
        int soma = 0;
        for (int i = fator.length() - 1; i >= 0; i--) {
            int digito = Integer.parseInt(fator.substring(i, i + 1));
            // E.g. 9 digits with 10 weights: i=0 uses weight index 1, so the first weight is
            // skipped.
            int pesoAtual = ponderacao[ponderacao.length - fator.length() + i];
            soma += digito * pesoAtual;
        }
        // Multiplicação, Adição, Modulação e Subtração
        int restoDivisao = soma % 11;
        // Sum 100 gives remainder 1 and result 10, which becomes 0; sum 98 gives remainder 10 and
        // result 1.
        int resultado = 11 - restoDivisao;
        if (resultado > 9) {
            resultado = 0;
        }
        return resultado;
    }

    /**
     * A warning-type alert (type 0) with a fixed Portuguese retry message.
     */
    public static AlertDialogHelper showGenericError(Context sender, String screenName) {
        return showError(0, sender, "Por favor tente novamente em breve.", screenName);
    }

    public static void showTimeoutError(BaseActivity activity, String url, final String screenName) {
        final String alertMessage = activity.getString(R.string.error_message_timeout);
        String errorId = "timeout " + url;

        // The report button is offered only when ErrorFilter accepts this timeout id, which is
        // built from the URL; otherwise a plain error alert shows.
        if (!ErrorFilter.instance.shouldReport(errorId)) {
            showError(1, activity, alertMessage, screenName);
            return;
        }

        String reportButtonText = activity.getString(R.string.global_report_problem);
        showAlert(activity, null, alertMessage, 1, new ReportClickListener(0, url, alertMessage), screenName, reportButtonText);
    }

    /**
     *
     * @param type 0 for a warning, 1 for an error, any other value for a feature alert
     */
    public static AlertDialogHelper showError(int type, Context sender, String alertMessage, String screenName) {
        return showAlert(sender, null, alertMessage, type, null, screenName, null);
    }

    /** The screens' name for showError: shows a message alert without a title. */
    public static AlertDialogHelper showMessage(int type, Context sender, String alertMessage, String screenName) {
        return showError(type, sender, alertMessage, screenName);
    }

    /**
     *
     * @param type 0 for a warning, 1 for an error, any other value for a feature alert
     */
    public static AlertDialogHelper showAlert(Context sender, String alertTitle, String alertMessage, int type,
                                       View.OnClickListener listener, String screenName, String buttonText) {
        // A null title becomes empty, so showWithOptions always gets a string.
        if (alertTitle == null) {
            alertTitle = "";
        }

        // Alerts without a listener still get the report-problem label as their button text.
        if (buttonText == null || buttonText.isEmpty()) {
            buttonText = sender.getString(R.string.global_report_problem);
        }

        String loggedMessage;
        if (alertMessage != null) {
            // Takes the button label out of the logged text, so a message that repeats the label
            // is logged without it.
            loggedMessage = alertMessage.replace(buttonText, "");
        } else {
            loggedMessage = "";
        }

        String screen = screenName != null ? screenName : "errorAlert";
        AnalyticsTracker.getSharedInstance(sender).logAlert(screen, "alerta",
                "erro", loggedMessage, null, false);

        String alertType;
        switch (type) {
            case 0:
                alertType = "WARNING";
                break;
            case 1:
                alertType = "ERROR";
                break;
            default:
                alertType = "FEATURE";
        }

        // Hiding the earlier alert first keeps one alert on screen; currentAlert always ends as
        // the newly created one.
        if (currentAlert != null) {
            currentAlert.hide();
            currentAlert = null;
        }

        currentAlert = DialogFactory.createOverlayView(sender, listener);
        currentAlert.showWithOptions(0L, alertTitle, alertMessage, alertType, buttonText);

        return currentAlert;
    }

    /**
     *
     * @param type 0 for a warning, 1 for an error, any other value for a feature alert
     */
    public static void showAlertWithTitle(Context sender, String alertTitle, String alertMessage, int type, String screenName) {
        showAlert(sender, alertTitle, alertMessage, type, null, screenName, null);
    }

    /** The screens' name for showResultError: shows the alert for a failed request. */
    public static AlertDialogHelper handleError(Context sender, BaseFailure failure, int type, String screenName) {
        return showResultError(sender, failure, type, screenName);
    }

    public static AlertDialogHelper showResultError(Context sender, BaseFailure failure, int type, String screenName) {
        // A non-displayable failure shows nothing and returns null, so callers must handle a null
        // result.
        if (!failure.displayable) {
            return null;
        }

        // A server response takes precedence: the throwable branches below run only when there is
        // no response.
        if (failure.response != null) {
            boolean canChat = failure.supportChat;
            String message = failure.message;
            Map extras = failure.extras;
            // The title is only used together with a message sent by the server
            String title = message != null ? failure.title : null;

            if (message == null) {
                message        = sender.getString(R.string.global_error_message);
            }

            String linkURL     = null;
            // Both labels end with an arrow character.
            String reportLabel = sender.getString(R.string.global_report_problem) + " \u2794";
            String linkLabel   = sender.getString(R.string.global_learn_more_link) + " \u2794";

            if (extras != null) {
                linkURL     = (String) extras.get("link");
            }

            // Without chat, the button becomes the learn-more link when the extras carry a link,
            // and is otherwise empty. With chat, the report label stays even without a link.
            if (!canChat) {
                reportLabel = linkURL != null ? linkLabel : "";
            }

            // A listener exists exactly when the label is non-empty.
            ClickActionListener listener = !reportLabel.isEmpty() ? new ClickActionListener(failure, message, linkURL) : null;
            return showAlert(sender, title, message, type, listener, screenName, reportLabel);
        }

        // Connection errors
        Throwable throwable = failure.throwable;
        // Connection and unknown-host failures always show as errors (type 1), whatever type the
        // caller passed.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return showError(1, sender, sender.getString(R.string.error_message_connection), screenName);
        }

        // Timeout error
        if (throwable instanceof EndpointException) {
            String endpoint = ((EndpointException) throwable).endpoint;
            String alertMessage = sender.getString(R.string.error_message_timeout);

            // Offer the report button when chat support is available
            if (failure.supportChat) {

                String reportButtonText = sender.getString(R.string.global_report_problem);
                return showAlert(sender, null, alertMessage, 1, new ReportClickListener(0, endpoint, alertMessage), screenName, reportButtonText);
            }

            return showError(1, sender, alertMessage, screenName);
        }

        // Any other failure gets a generic error message
        if (throwable != null) {
            // Other throwables keep the caller's type. A failure with neither response nor
            // throwable falls through to the generic warning.
            return showError(type, sender, sender.getString(R.string.global_error_message), screenName);
        }

        return showGenericError(sender, screenName);
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    // Validations
    //
    ///////////////////////////////////////////////////////////////////////////

    public static boolean isValidPis(String str) {
        if (str == null || str.isEmpty()) {
            return  false;
        }

        // Shorter input is left-padded with zeros to 11 characters, so "123" is checked as
        // 00000000123.
        if (11 > str.length()) {
            while (str.length() < 11) {
                str = "0" + str;
            }
        }

        // Also rejects strings made of one repeated digit, such as 00000000000.
        if (!str.matches("[0-9]{11}|[0-9]{10}\\-[0-9]{1}") || str.matches("^([0-9])\\1*$")) {
            return false;
        }

        // accepts 11 digits, or 10 digits followed by a dash and the check digit
        final String pis = str.substring(0, 10);
        // The first ten digits are reversed so the weights run 2 to 9 and then 2, 3 from the
        // rightmost digit. Read left to right, the weights are 3,2,9,8,7,6,5,4,3,2.
        String cPis = new StringBuffer(pis).reverse().toString();
        int soma = 0;

        for (int index = 0; index < 8; index++) {
            soma += Integer.parseInt(cPis.substring(index, index + 1)) * (2 + index);
        }

        soma += Character.getNumericValue(cPis.charAt(8)) * 2;
        soma += Character.getNumericValue(cPis.charAt(9)) * 3;

        int digit = 11 - soma % 11;

        // A result of 10 or 11 becomes 0. The last character of str, in either accepted form, is
        // the check digit.
        if (digit >= 10) {
            digit = 0;
        }

        int verifyNumber = Integer.valueOf(str.substring(str.length()-1,str.length()));

        return digit == verifyNumber;
    }

    public static boolean isValidCnpj(String inCnpj) {
        String cnpj;
        if (inCnpj == null) {
            cnpj = null;
        } else {
            // Dots, slash and dash are stripped first, so formatted and bare numbers both work.
            cnpj = inCnpj.replaceAll("[^0-9]", "");
        }

        // Exactly 14 digits are needed, and the ten numbers made of one repeated digit are
        // rejected.
        if (cnpj == null || cnpj.length() != 14 || cnpj.equals("00000000000000") || cnpj.equals("11111111111111") ||
                cnpj.equals("22222222222222") || cnpj.equals("33333333333333") ||
                cnpj.equals("44444444444444") || cnpj.equals("55555555555555") ||
                cnpj.equals("66666666666666") || cnpj.equals("77777777777777") ||
                cnpj.equals("88888888888888") || cnpj.equals("99999999999999")) {
            return false;
        }

        // The first check digit uses the last 12 of these 13 weights over 12 digits. The second
        // uses all 13 over those digits plus the first check digit.
        int ponderacao[] = {6,5,4,3,2,9,8,7,6,5,4,3,2};
        Integer digito1 = calculateModulo11Digit(cnpj.substring(0, 12), ponderacao);
        Integer digito2 = calculateModulo11Digit(cnpj.substring(0, 12) + digito1, ponderacao);

        // Valid when rebuilding the number from its first 12 digits and both computed check digits
        // gives back the input digits.
        return cnpj.equals(cnpj.substring(0, 12) + digito1.toString() + digito2.toString());
    }

    public static boolean isValidCpf(String inCpf) {
        String cpf;
        if (inCpf == null) {
            cpf = null;
        } else {
            cpf = inCpf.replaceAll("[^0-9]", "");
        }

        if (cpf == null || cpf.length() != 11 || cpf.equals("00000000000") || cpf.equals("11111111111") ||
                cpf.equals("22222222222") || cpf.equals("33333333333") ||
                cpf.equals("44444444444") || cpf.equals("55555555555") ||
                cpf.equals("66666666666") || cpf.equals("77777777777") ||
                cpf.equals("88888888888") || cpf.equals("99999999999")) {
            return false;
        }

        // The first check digit over 9 digits uses the weights 10 down to 2; the second, over 10
        // digits, uses 11 down to 2.
        int ponderacao[] = {11,10,9,8,7,6,5,4,3,2};
        Integer digito1 = calculateModulo11Digit(cpf.substring(0, 9), ponderacao);
        Integer digito2 = calculateModulo11Digit(cpf.substring(0, 9) + digito1, ponderacao);

        return cpf.equals(cpf.substring(0, 9) + digito1.toString() + digito2.toString());
    }

    /**
     * A RENAVAM has 11 digits, the last one a modulo-11 check digit over the first ten; older
     * 9-digit numbers are read with leading zeros. Non-digits are ignored.
     */
    public static boolean isValidRenavam(String inRenavam) {
        if (inRenavam == null) {
            return false;
        }
        String renavam = inRenavam.replaceAll("[^0-9]", "");
        if (renavam.length() == 9) {
            renavam = "00" + renavam;
        }
        if (renavam.length() != 11) {
            return false;
        }
        // Ten weights for ten digits, so each weight is used once.
        int ponderacao[] = {3,2,9,8,7,6,5,4,3,2};
        Integer digito = calculateModulo11Digit(renavam.substring(0, 10), ponderacao);
        return renavam.equals(renavam.substring(0, 10) + digito.toString());
    }

    public static boolean isValidCreditCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }

        // Only 14 to 19 characters pass. The raw string is expected to be digits only, since any
        // other character makes parseInt throw.
        if (14 > cardNumber.length() || 19 < cardNumber.length()) {
            return false;
        }

        /*
         * 1. Calculating sum of all digits
         * 2. Considering digit at even places (2, 4, 6, ...) , multiply
         *    digit by 2 and subtract 9 if it's greater than 9
         * 3. If total sum is divisible by 10, it's valid
         */
        int sum = 0;
        boolean alternate = false;
        // Luhn check from the rightmost digit: every second digit is doubled. A doubled value
        // above 9 becomes its digit sum, e.g. 8 doubles to 16, and 16 % 10 + 1 gives 7.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }

            sum += n;
            alternate = !alternate;
        }

        return sum % 10 == 0;
    }

    /** A birthdate is valid as a past date (see isValidDate). */
    public static boolean isValidBirthdate(String strDate, SimpleDateFormat formatter) {
        // A birthdate uses the same rule, so only a date in an earlier month passes.
        return isValidDate(strDate, formatter);
    }

    public static boolean isValidDate(String strDate, SimpleDateFormat formatter) {
        // strDate must not be null. Eight digits, with or without separators, are rebuilt with
        // slashes after the second and fourth digits, e.g. 25121990 becomes 25/12/1990. Text like
        // 1/2/2000 is parsed as given.
        String onlyNumbers = strDate.replaceAll("[^0-9]", "");

        boolean shouldParse = false;
        boolean hasEnoughDigits = onlyNumbers.length() == 8 || strDate.matches("\\d{1,2}/\\d{1,2}/\\d{4}");
        if (hasEnoughDigits) {
            shouldParse = true;
            if (onlyNumbers.length() == 8) {
                StringBuilder buffer = new StringBuilder(11);
                buffer.append(onlyNumbers, 0, 2).append("/");
                buffer.append(onlyNumbers, 2, 4).append("/");
                buffer.append(onlyNumbers.substring(4));

                strDate = buffer.toString();
            }
        }

        if (shouldParse) {
            // Non-lenient parsing rejects impossible days such as 31/02 instead of rolling them
            // over. The setting stays on the caller's formatter.
            formatter.setLenient(false);
            Calendar today = Calendar.getInstance();

            int currentYear = today.get(Calendar.YEAR);
            int currentMonth = today.get(Calendar.MONTH); // month starts from 0 like 0, 1,..11

            Calendar date = Calendar.getInstance();

            try {
                Date inputDate = formatter.parse(strDate);
                date.setTime(inputDate);

                int dueYear = date.get(Calendar.YEAR);
                int dueMonth = date.get(Calendar.MONTH);

                // Passes for any earlier year, or for the current year with an earlier month. A
                // date in the current month, even a past day, fails, as does any future date. E.g.
                // with today in March, a day in February of the same year passes and the first of
                // March does not.
                boolean shouldBeLate = dueYear <= currentYear && (dueMonth < currentMonth || dueYear < currentYear);
                if (inputDate != null && shouldBeLate) {
                    return true;
                }
            } catch (ParseException ignored) {
            }
        }

        return false;
    }

    public static boolean isValidEmail(String emailStr) {
        // Requires a local part, an @, a domain with at least one dot, and a final label of two or
        // more letters. Null input throws.
        Matcher matcher = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matcher(emailStr);
        return matcher.matches();
    }

    /** True for text with at least one non-blank character; null is not valid. */
    public static boolean isValidText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isValidName(String text) {
        // text must not be null. It needs at least one ASCII letter and at least two characters.
        boolean hasRealChar = Pattern.matches(".*[a-zA-Z].*", text);
        boolean hasRealName = !text.isEmpty() && text.length() >= 2;
        return hasRealChar && hasRealName;
    }

    public static boolean isValidPhone(String phone){
        if (phone == null) {
            return false;
        }

        String number = phone.replaceAll("[^0-9]", "");
        // Only the digit count matters: "(11) 9876-5432" has 10 digits and passes.
        return number.length() >= 10;
    }

    public static boolean isValidTime(String str) {
        // Needs at least five characters and a colon. Parts are parsed as ints, so "12:3a" or "
        // 9:30" throw NumberFormatException instead of returning false.
        if (str == null || str.length() < 5) {
            return false;
        }

        String[] hourMin = str.split(":");
        if (hourMin.length < 2) {
            return false;
        }

        int hour=Integer.parseInt(hourMin[0]);
        int min=Integer.parseInt(hourMin[1]);

        // E.g. 23:59 passes and 24:00 fails.
        return (hour >= 0 && hour <= 23) && (min >= 0 && min <= 59);
    }

    public static boolean isValidVin(String vin) {
        if (vin == null) {
            return false;
        }

        if (vin.isEmpty()) {
            return false;
        }

        Pattern pattern;
        Matcher matcher;

        String spacesRegex = " ";
        String zeroAtPrefix = "^0.*";
        // After the first four characters, a digit or capital letter repeated six or more times in
        // a row.
        String isEqualRegex = "^.{4,}([0-9A-Z])\\1{5,}.*";
        String prefixRegex = "[iIoOqQ]";
        String lastFourRegex = "[0-9]{4}$";

        // A space anywhere in the input rejects it.
        pattern = Pattern.compile(spacesRegex);
        matcher = pattern.matcher(vin);
        if (matcher.find()) {
            return false;
        }

        // Input under 10 characters with no space is accepted here. Lengths 10 to 16 are rejected;
        // 17 or more go through the checks below.
        if (vin.length() < 10) {
            return true;
        }

        if (vin.length() < 17) {
            return false;
        }

        // A leading 0 rejects the input.
        pattern = Pattern.compile(zeroAtPrefix);
        matcher = pattern.matcher(vin);
        if (matcher.matches()) {
            return false;
        }

        pattern = Pattern.compile(isEqualRegex);
        matcher = pattern.matcher(vin);
        if (matcher.matches()) {
            return false;
        }

        // Any I, O or Q, in either case and anywhere, rejects the input.
        pattern = Pattern.compile(prefixRegex);
        matcher = pattern.matcher(vin);
        if (matcher.find()) {
            return false;
        }

        // The input must end in four digits.
        pattern = Pattern.compile(lastFourRegex);
        matcher = pattern.matcher(vin);
        if (!matcher.find()) {
            return false;
        }

        return true;
    }
}
