/*
 * Marker interface: activities implementing it get their banner hidden while the keyboard shows.
 */
package br.com.dormerix.zonaazul.utils;

public interface BannerScreen {
}
