/*
 * Event holding a ProductList for an OrderProductsRequest source, with requirement fixed at 6 for
 * BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ProductList;

public final class ProductListLoaded extends BaseEvent {
    public final ProductList productList;

    public ProductListLoaded(OrderProductsRequest holder, ProductList productList) {
        super(holder, 6);
        this.productList = productList;
    }
}
