package app.state;

import androidx.lifecycle.i1;

import cv.r2_2;

public final class CheckoutViewModel extends i1 {

    /**
     * Starts with null, so readers must handle the absence of state until one is set.
     */
    public final r2_2 _uiState = cv.z_2.c(null);

    public boolean loading;

    public int selectedIndex;

    // Exposes the same state holder as _uiState.
    public final r2_2 uiState = _uiState;

    /**
     * Fixed at 20 and never changed here.
     */
    public final int pageSize = 20;
}
