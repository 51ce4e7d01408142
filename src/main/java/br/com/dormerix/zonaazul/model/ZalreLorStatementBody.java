/*
 * Statement query parameters: page, page size, a begin and end date as strings, and a plate. All
 * are fixed by the constructor, since there are no setters.
 */
package br.com.dormerix.zonaazul.model;

public class ZalreLorStatementBody {

    private Integer page;

    private Integer size;

    private String beginDate;

    private String endDate;

    private String registrationPlate;

    /**
     * The parameters begin, end and plate land in beginDate, endDate and registrationPlate;
     * nothing here rejects null for any argument.
     */
    public ZalreLorStatementBody(
        final Integer page,
        final Integer size,
        final String begin,
        final String end,
        final String plate) {
        this.page = page;
        this.size = size;
        this.beginDate = begin;
        this.endDate = end;
        this.registrationPlate = plate;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Integer getPage() {
        return this.page;
    }

    public String getRegistrationPlate() {
        return this.registrationPlate;
    }

    public Integer getSize() {
        return this.size;
    }

}
