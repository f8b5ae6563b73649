/*
 * Checked exception extending AndroidException, offering a no-argument constructor and one that
 * carries a detail message.
 */
package com.samsung.android.mcf.continuity.api;

import android.util.AndroidException;

public class ContinuityResourceManager$ResourceNotFoundException extends AndroidException {

    public ContinuityResourceManager$ResourceNotFoundException() {
        super();
    }

    public ContinuityResourceManager$ResourceNotFoundException(String s) {
        super(s);
    }
}
