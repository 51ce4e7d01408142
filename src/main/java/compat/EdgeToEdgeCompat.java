/*
 * Wraps a single EdgeController chosen once from the device's Android API level, and exposes the
 * shared defaults through CompatProvider.
 */
package compat;

import android.os.Build;

import androidx.core.view.h2_2;

import collect.ArrayUtils;

import edge.Api34Controllers;
import edge.EdgeController;
import edge.LegacyControllers;

public final class EdgeToEdgeCompat implements CompatProvider
{
    public final EdgeController controller;

    public EdgeToEdgeCompat()
    {
        // Level 34 and above get the Api34Controllers controller and every lower level gets the
        // legacy one, so the choice is fixed for the object's lifetime.
        EdgeController edgeController = Build.VERSION.SDK_INT >= 34 ? Api34Controllers.CONTROLLER : LegacyControllers.CONTROLLER;
        this.controller = edgeController;
        ArrayUtils.asList( new Integer[] { Integer.valueOf( h2_2.g() ), Integer.valueOf( h2_2.f() ), Integer.valueOf( h2_2.a() ), Integer.valueOf( h2_2.c() ), Integer.valueOf( h2_2.i() ), Integer.valueOf( h2_2.e() ), Integer.valueOf( h2_2.j() ), Integer.valueOf( h2_2.b() ) } );
    }
}
