/*
 * Declares a single refresh() method, with no arguments and no result, for implementers to supply.
 */
package br.com.dormerix.zonaazul.utils;

public interface Refreshable {
    void refresh();
}
