package com.zenteto.mvp;

/**
 * Marker for the view side of a presenter (the screen or fragment it drives).
 */
public interface IView {
}
