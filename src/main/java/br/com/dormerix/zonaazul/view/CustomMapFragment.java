/*
 * Wraps the map view made by SupportMapFragment in a MapContainerLayout with the map background
 * color. The wrapper is returned as the fragment's root view.
 */
package br.com.dormerix.zonaazul.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.jalravo.bhz.R;

import com.google.android.gms.maps.SupportMapFragment;

import app.util.messages.MapController;
import app.util.messages.MapContainerLayout;

public class CustomMapFragment extends SupportMapFragment {

    public MapController mapController;
    public FrameLayout container;

    /**
     * Returns the inner map FrameLayout stored by onCreateView, not the wrapper; it is null before
     * onCreateView runs.
     */
    @Override
    public final View getView() {
        return this.container;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        MapContainerLayout layout = new MapContainerLayout(this, getActivity());
        layout.setBackgroundColor(this.container.getContext().getColor(R.color.map_background));
        layout.addView(this.container);
        
        return layout;
    }
}
