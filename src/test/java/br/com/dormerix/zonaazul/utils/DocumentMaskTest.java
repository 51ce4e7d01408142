package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The document and plate texts the forms put back into their fields and the vehicle header shows:
 * the combined CPF/CNPJ field uses the "##.###.###/####-##" mask, address forms "#####-###".
 */
public class DocumentMaskTest {

    @Test
    public void companyDocumentsAndZipCodesGetTheirMaskSeparators() {
        assertEquals("11.222.333/0001-81", PriceFormatter.formatCnpj("11222333000181"));
        assertEquals("30130-010", PriceFormatter.formatCep("30130010"));
        assertEquals("30130-010", PriceFormatter.formatCep("30130-010"));
    }

    @Test
    public void oldPlatesTakeAHyphenAndMercosulPlatesStayJoined() {
        assertEquals("ABC-1234", PriceFormatter.formatPlate("abc1234"));
        assertEquals("ABC-1234", PriceFormatter.formatPlate("ABC 1234"));
        assertEquals("ABC-1234", PriceFormatter.formatPlate("ABC-1234"));
        assertEquals("ABC1D23", PriceFormatter.formatPlate("abc-1d23"));
    }
}
