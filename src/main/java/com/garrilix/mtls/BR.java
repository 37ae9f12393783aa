package com.garrilix.mtls;

/**
 * Ids of the binding variables used by this module's bindings.
 */
public class BR {
    /**
     * These values must match the indexes in InnerBrLookup, or setVariable and change
     * notifications address the wrong property.
     */
    public final static int isTransparent = 6;
    /**
     * Ids are fixed for each build; 0 is reserved for _all, so variables start at 1.
     */
    public final static int callback = 1;
    public final static int errorDes = 4;
    /**
     * Id 0 is used in change callbacks to mean that all properties of a binding changed.
     */
    public final static int _all = 0;
}
