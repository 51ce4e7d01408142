/*
 * Checks PriceFormatter's money, phone, plate, CPF and duration output against fixed inputs.
 */
package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The formatting and plate rules that the payment, parking and vehicle screens show and check. */
public class PriceFormatterTest {

    @Test
    public void moneyShowsCentsOnlyWhenThereAreAny() {
        // 2.5 keeps its cents, 3.0 drops them, and null gives an empty string.
        assertEquals("R$ 2,50", PriceFormatter.formatReal(2.5f));
        assertEquals("R$ 3", PriceFormatter.formatReal(3.0f));
        assertEquals("", PriceFormatter.formatReal(null));
        // 1234.6 rounds up to 1235 with a dot as thousands separator; zero shows as a dash.
        assertEquals("R$ 1.235", PriceFormatter.formatRoundedCurrency(1234.6f));
        assertEquals("-", PriceFormatter.formatRoundedCurrency(0f));
    }

    @Test
    public void phonesGetAreaAndCountryParts() {
        // Eleven digits split as (area) 5-4. Masked input comes back unchanged, a +55 prefix
        // becomes "(+55)", and nine digits get only the 5-4 split.
        assertEquals("(11) 98765-4321", PriceFormatter.formatPhone("11987654321"));
        assertEquals("(31) 3333-4444", PriceFormatter.formatPhone("(31) 3333-4444"));
        assertEquals("(+55) 11 98765-4321", PriceFormatter.formatPhone("+5511987654321"));
        assertEquals("98765-4321", PriceFormatter.formatPhone("987654321"));
    }

    @Test
    public void platesFollowTheMercosulPattern() {
        assertTrue(PriceFormatter.isValidPlate("ABC1D23"));
        assertTrue(PriceFormatter.isValidPlate("abc 1d23"));
        assertFalse(PriceFormatter.isValidPlate("ABC1234"));
        assertFalse(PriceFormatter.isValidPlate(null));
    }

    @Test
    public void documentsAndDurationsAreGrouped() {
        assertEquals("123.456.789-01", PriceFormatter.formatCpf("12345678901"));
        // 3725000 ms is 1 h 2 min 5 s; false drops the seconds.
        assertEquals("01:02:05", PriceFormatter.formatDuration(3725000L, true));
        assertEquals("01:02", PriceFormatter.formatDuration(3725000L, false));
    }
}
