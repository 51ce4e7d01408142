/*
 * Holds one page of T items with a next-page marker, page size, pending order and total; the
 * fields have package access and only getters, and data and results are separate lists.
 */
package br.com.dormerix.zonaazul.model;

import java.util.List;

public class PagedResult<T> {

    List<T> data;
    String nextPage;
    Integer pageSize;
    Order pendingOrder;
    List<T> results;
    Float total;

    public List<T> getData() {
        return data;
    }

    public String getNextPage() {
        return nextPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Order getPendingOrder() {
        return pendingOrder;
    }

    public List<T> getResults() {
        return results;
    }

    public Float getTotal() {
        return total;
    }
}
