package com.jalvonor.common_lib.base;

/**
 * Marker for the view side of a presenter; each screen's view interface extends it with its own
 * callbacks.
 */
public interface BaseView {
}
