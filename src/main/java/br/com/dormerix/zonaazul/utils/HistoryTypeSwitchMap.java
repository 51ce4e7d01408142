/*
 * Builds a table from each History.Type constant's ordinal to a fixed case number from 1 to 11,
 * filled once when the class loads and read through the public static array. Slots for constants
 * not listed here stay 0.
 */
package br.com.dormerix.zonaazul.utils;

import br.com.dormerix.zonaazul.model.History;

public abstract class HistoryTypeSwitchMap {
    public static final int[] $SwitchMap$br$com$dormerix$zonaazul$model$History$Type;

    static {
        int[] map = new int[History.Type.values().length];
        // Each store has its own try, so a named constant absent from History.Type at run time
        // only leaves its slot at 0. The remaining entries and class loading still go through.
        try {
            map[History.Type.CAD_ACTIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.CAD_BUY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.BONUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.INSURANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.TAXES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.PARKING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.TAG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.FUEL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.BALANCE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.REGULARIZATION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[History.Type.ALL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$br$com$dormerix$zonaazul$model$History$Type = map;
    }
}
