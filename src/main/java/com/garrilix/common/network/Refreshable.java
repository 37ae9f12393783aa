package com.garrilix.common.network;

/** A page or dialog that can load its content again (retry buttons, config changes). */
public interface Refreshable {
    /**
     * Both default to doing nothing, so implementers override only what they support.
     */
    default void reload() {
    }

    default void refresh() {
    }
}
