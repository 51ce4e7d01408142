/*
 * Subclass whose getType yields ColorSpec, the type the adapter registration needs.
 */
package br.com.dormerix.zonaazul.gson;

import com.google.gson.reflect.TypeToken;

import either.ColorSpec;

class TypeTokenHolder extends TypeToken<ColorSpec>{

    public TypeTokenHolder(){}

}
