package com.zenteto.mvp;

/**
 * Marker for the model side of a presenter (the class that talks to the server).
 */
public interface IModel {
}
