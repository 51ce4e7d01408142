// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which this machine's registry
// does not serve. Only the members the app calls are here, with the library's names and signatures;
// nothing is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
