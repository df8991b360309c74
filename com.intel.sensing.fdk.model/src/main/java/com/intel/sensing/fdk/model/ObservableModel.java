package com.intel.sensing.fdk.model;

/**
 * Base of the model entities.
 */
public abstract class ObservableModel {
}
