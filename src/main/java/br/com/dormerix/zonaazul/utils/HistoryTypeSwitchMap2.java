/*
 * Lookup table from each History.Type ordinal to a fixed case number from 1 to 8, so switches can
 * branch on stable numbers rather than on ordinals. Types not listed keep the default 0.
 */
package br.com.dormerix.zonaazul.utils;

import br.com.dormerix.zonaazul.model.History;

public abstract class HistoryTypeSwitchMap2 {

  /**
   * Sized to the number of History.Type constants, so every ordinal is a valid index.
   */
  public static final int[] $SwitchMap$br$com$dormerix$zonaazul$model$History$Type = new int[History.Type.values().length];

  static {
    try {
      // Each assignment has its own try, so a constant absent from History.Type at runtime only
      // skips its own entry and the rest are still filled.
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.CAD_BUY.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.TAXES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.INSURANCE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.CAD_ACTIVATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.BONUS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.PARKING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.TAG.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$br$com$dormerix$zonaazul$model$History$Type[History.Type.FUEL.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }
  }
}
