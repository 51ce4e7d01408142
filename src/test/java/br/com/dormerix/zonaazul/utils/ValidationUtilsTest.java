/*
 * Checks ValidationUtils' document, vehicle, card, date, time and e-mail rules, each with an
 * accepted input and a near miss. It also checks the error report that ClickActionListener starts
 * from a failed HTTP reply. The last test builds an activity, which needs the Robolectric runner.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import failure.BaseFailure;

import host.ProviderStart;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The check-digit and format rules that the registration, account, vehicle and card forms rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValidationUtilsTest {

    @Test
    public void personAndCompanyDocumentsNeedTheirCheckDigits() {
        // Changing only the last check digit makes each document fail; a CPF of one repeated digit
        // is rejected as well.
        assertTrue(ValidationUtils.isValidCpf("111.444.777-35"));
        assertFalse(ValidationUtils.isValidCpf("111.444.777-34"));
        assertFalse(ValidationUtils.isValidCpf("11111111111"));
        assertTrue(ValidationUtils.isValidCnpj("11.222.333/0001-81"));
        assertFalse(ValidationUtils.isValidCnpj("11.222.333/0001-80"));
    }

    @Test
    public void pisIsPaddedWithZerosBeforeItsCheckDigit() {
        // The hyphen before the check digit is optional.
        assertTrue(ValidationUtils.isValidPis("12045678905"));
        assertTrue(ValidationUtils.isValidPis("1204567890-5"));
        assertFalse(ValidationUtils.isValidPis("12045678906"));
        // 00001234560 written without its leading zeros
        assertTrue(ValidationUtils.isValidPis("1234560"));
    }

    @Test
    public void vehicleNumbersFollowRenavamAndChassisRules() {
        // A Renavam passes with or without its two leading zeros, and fails when its check digit
        // changes.
        assertTrue(ValidationUtils.isValidRenavam("00639884962"));
        assertTrue(ValidationUtils.isValidRenavam("639884962"));
        assertFalse(ValidationUtils.isValidRenavam("00639884963"));
        // A valid chassis becomes invalid when its first character is 0 or when it is cut to 13
        // characters.
        assertTrue(ValidationUtils.isValidVin("9BWZZZ377VT004251"));
        assertFalse(ValidationUtils.isValidVin("0BWZZZ377VT004251"));
        assertFalse(ValidationUtils.isValidVin("9BWZZZ377VT00"));
        // I, O and Q are never used in a chassis number, nor are spaces
        assertFalse(ValidationUtils.isValidVin("9BWZZZ377OT004251"));
        assertFalse(ValidationUtils.isValidVin("9BW ZZ377VT004251"));
    }

    @Test
    public void chassisMustEndInFourDigits() {
        // Only the last position differs from a valid chassis: a letter where a digit belongs is
        // enough to fail.
        assertFalse(ValidationUtils.isValidVin("9BWZZZ377VT00425A"));
    }

    @Test
    public void cardNumbersPassTheLuhnCheck() {
        // A changed last digit breaks the Luhn sum, and the 13-digit form is rejected too.
        assertTrue(ValidationUtils.isValidCreditCard("4111111111111111"));
        assertTrue(ValidationUtils.isValidCreditCard("5555555555554444"));
        assertFalse(ValidationUtils.isValidCreditCard("4111111111111112"));
        assertFalse(ValidationUtils.isValidCreditCard("4111111111111"));
    }

    @Test
    public void datesMustExistAndLieInThePast() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Separators are optional. 31/02 must fail, so the date is checked for existence rather
        // than rolled forward, and a future year fails. Times stop at 23:59, and an e-mail domain
        // needs a dotted part.
        assertTrue(ValidationUtils.isValidDate("15/05/1990", format));
        assertTrue(ValidationUtils.isValidDate("15051990", format));
        assertFalse(ValidationUtils.isValidDate("31/02/1990", format));
        assertFalse(ValidationUtils.isValidDate("01/01/2999", format));
        assertTrue(ValidationUtils.isValidTime("23:59"));
        assertFalse(ValidationUtils.isValidTime("24:00"));
        assertTrue(ValidationUtils.isValidEmail("ana.souza@mail.com.br"));
        assertFalse(ValidationUtils.isValidEmail("ana.souza@mail"));
    }

    @Test
    public void problemReportOfAnErrorReplyCarriesItsBodyAndEndpoint() {
        String body = "{\"message\":\"Saldo insuficiente\"}";
        // A 422 reply to a /v1/orders request, wrapped by Retrofit as an error response, is the
        // failure under test.
        okhttp3.Response raw = new okhttp3.Response.Builder().code(422).message("Unprocessable")
                .protocol(okhttp3.Protocol.HTTP_1_1)
                .request(new okhttp3.Request.Builder().url("http://127.0.0.1:8080/v1/orders").build()).build();
        BaseFailure failure = new BaseFailure(null, retrofit2.Response.error(
                okhttp3.ResponseBody.create(body, okhttp3.MediaType.get("application/json")), raw), null);
        // A real activity gives the clicked View a context that can start the report screen, which
        // Robolectric records instead of launching.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new ClickActionListener(failure, failure.message, "https://ajuda.example/report").onClick(new View(screen));

        // The report's "data" map carries the error body verbatim and the endpoint path without
        // its "/v1" prefix.
        Map data = (Map) shadowOf(screen).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(body, data.get("response_body"));
        assertEquals("/orders", data.get("endpoint"));
    }
}
