package com.ixvevel.np.coke;

import app.R;

/**
 * Resource ids by type; each field equals the R value it names.
 */
public final class CokeResources {

    private CokeResources() {
    }

    public static final class BoolResources {
        public static final int coke_debug = R.bool.coke_debug;

        private BoolResources() {
        }
    }
}
